/*
 * A dialog click listener whose onClick ignores every click.
 */
package ro.calmero.android.utils.objects

import android.content.DialogInterface

class EmptyDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {/*empty*/}
}
