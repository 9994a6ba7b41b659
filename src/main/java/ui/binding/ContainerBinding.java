package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

/**
 * Fields are typed Object except textMessage. The icon, leftDocDate and contractName arguments are
 * not stored.
 */
public final class ContainerBinding {
    @NonNull
    public final Object container;
    @NonNull
    public final Object button2;
    @NonNull
    public final Object line;
    @NonNull
    public final Object content;
    @NonNull
    public final Object rightDocView;

    @NonNull
    public final Object leftDocView;

    @NonNull
    public final TextView textMessage;
    public final Object rootGroup;
    public final Object actionButton;
    public final Object extraData;
    public final Object dividerView;
    public final Object rightGroup;
    public final Object leftGroup;

    public ContainerBinding(
            @NonNull ViewGroup rootView,
            @NonNull AppCompatButton button2, @NonNull View line,
            Object content, @NonNull ViewGroup view5,
            @NonNull ViewGroup leftDocView, @NonNull TextView messageText, @NonNull TextView icon,
            @NonNull TextView leftDocDate, @NonNull TextView contractName) {
        this.container = rootView;
        this.button2 = button2;
        this.line = line;
        this.content = content;
        // rightDocView holds the argument named view5.
        this.rightDocView = view5;

        this.leftDocView = leftDocView;
        // textMessage holds the messageText argument.
        this.textMessage = messageText;
        this.rootGroup = rootView;
        this.actionButton = button2;
        this.extraData = content;
        this.dividerView = line;
        this.rightGroup = leftDocView;
        this.leftGroup = view5;
    }

}
