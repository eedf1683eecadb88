/*
 * Attaches a view to an AlertDialog and shows it. setView runs before show so that the view is in
 * place when the dialog appears.
 */
package app.commons.ui.extensions

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Puts [view] into [dialog] as its content and shows the dialog over this activity.
 */
fun Activity.dialogBuild(view: View, dialog: AlertDialog) {
    dialog.setView(view)
    dialog.show()
}
