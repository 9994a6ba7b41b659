package app.ui.listeners

import app.ui.model.AccountAction
import net.calraria.ui.view.dashboard.AccountFragment

suspend fun AccountFragment.accountInit() {
    viewModel.currentUser().collect {
        // Null users are skipped, so the screen keeps the last user shown.
        it?.let {
            user = it
            with(binding) {
                nameText.text = user.name
                subtitleText.text = "${user.cardNumber}   |   ${user.detail ?: ""}"
                // A null verified value leaves the BMI item's enabled state as it was.
                it.verified?.let { verified ->
                    items.forEachIndexed { index, accountMenu ->
                        if (accountMenu.action == AccountAction.BMI) {
                            accountMenu.enabled = verified
                            adapter?.let { accountAdapter ->
                                accountAdapter.menuList[index] = accountMenu
                                // Only the changed row is redrawn.
                                accountAdapter.notifyItemRangeChanged(index, 1)
                            }
                        }
                    }
                }
            }
        }
    }
}
