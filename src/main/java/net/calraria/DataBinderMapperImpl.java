/*
 * Maps the app's five data-bound layouts to their binding classes for the Android data binding
 * library. LAYOUT_IDS turns a layout resource id into a local id 1–5. getDataBinder checks the
 * root view's tag against that layout's expected tag before constructing the binding. getLayoutId
 * performs the reverse lookup from tag to resource id. collectDependencies chains in the library's
 * base-adapter mapper.
 */
package net.calraria;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.binding.PhoneSignupBinding;
import ui.binding.PinPadBinding;
import ui.binding.ResetPasswordBinding;
import ui.binding.SignInBinding;
import ui.binding.VisitInvoiceBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1, leaving 0, which SparseIntArray.get returns for a missing key, to mean
     * an unknown layout.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(5);

    static {
        LAYOUT_IDS.put(R.layout.fragment_authenticate, 1);
        LAYOUT_IDS.put(R.layout.fragment_create_account, 2);
        LAYOUT_IDS.put(R.layout.fragment_forgot_password, 3);
        LAYOUT_IDS.put(R.layout.fragment_login, 4);
        LAYOUT_IDS.put(R.layout.fragment_spent_amount_invoices, 5);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localId = LAYOUT_IDS.get(layoutId);
        // Unknown layouts yield null rather than an exception.
        if (localId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A null tag throws a RuntimeException; a tag that does not match the layout's expected
        // string throws IllegalArgumentException naming the received tag.
        if (tag != null) {
            switch (localId) {
                case 1:
                    // Every expected tag ends in _0; for example, fragment_login with tag
                    // layout/fragment_login_0 gives a SignInBinding.
                    if ("layout/fragment_authenticate_0".equals(tag)) {
                        return new PinPadBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_authenticate is invalid. Received: " + tag);
                case 2:
                    if ("layout/fragment_create_account_0".equals(tag)) {
                        return new PhoneSignupBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_account is invalid. Received: " + tag);
                case 3:
                    if ("layout/fragment_forgot_password_0".equals(tag)) {
                        return new ResetPasswordBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_login_0".equals(tag)) {
                        return new SignInBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_spent_amount_invoices_0".equals(tag)) {
                        return new VisitInvoiceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_spent_amount_invoices is invalid. Received: " + tag);
                // Unreachable for the five ids in LAYOUT_IDS, which all have cases.
                default:
                    return null;
            }
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for a missing or empty array, an unknown layout, or a first view that has a
        // tag; only an untagged first view of a known layout reaches the throw.
        if (views == null || views.length == 0 || LAYOUT_IDS.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        // The only dependency is the mapper from the data binding library's base adapters.
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag maps to 0, which is absent from LAYOUT_IDS, so getDataBinder
        // returns null for it.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/fragment_authenticate_0":
                return R.layout.fragment_authenticate;
            case "layout/fragment_create_account_0":
                return R.layout.fragment_create_account;
            case "layout/fragment_forgot_password_0":
                return R.layout.fragment_forgot_password;
            case "layout/fragment_login_0":
                return R.layout.fragment_login;
            case "layout/fragment_spent_amount_invoices_0":
                return R.layout.fragment_spent_amount_invoices;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // 0 is the "all properties" id; 3 is the viewModel variable of every layout here.
        switch (localId) {
            case 0:
                return "_all";
            case 3:
                return "viewModel";
            default:
                return null;
        }
    }
}
