/*
 * Keeps the account screen in step with the stored user. For each non-null user from the view
 * model's stream, it fills in the name and the member and phone line. When a verification status
 * is present, it enables the BMI menu entry only for status 1 and refreshes that single adapter
 * row. Collection runs until the calling coroutine is cancelled.
 */
package app.ui.listeners

import app.ui.model.AccountAction
import net.calraria.ui.view.dashboard.AccountFragment

suspend fun AccountFragment.accountInit() {
    viewModel.getUserStream().collect {
        it?.let {
            val user = it
            with(binding) {
                tvFullName.text = user.fullname
                // With no phone number only the member number and separator show, e.g. member 42
                // gives "42   |   ".
                tvPhoneNumber.text = "${user.memberNo}   |   ${user.phoneNumber ?: ""}"
                it.verificationStatus?.let { verified ->
                    items.forEachIndexed { index, accountMenu ->
                        if (accountMenu.action == AccountAction.BMI) {
                            accountMenu.enabled = verified == 1
                            adapter?.let { accountAdapter ->
                                accountAdapter.menuList[index] = accountMenu
                                accountAdapter.notifyItemRangeChanged(index, 1)
                            }
                        }
                    }
                }
            }
        }
    }
}
