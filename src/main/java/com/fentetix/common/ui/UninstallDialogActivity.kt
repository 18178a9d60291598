/*
 * Shows a sized dialog over this activity with three actions: relaunch the app's own launcher
 * entry, open the system app-details settings page, or close. onCreate builds and shows the
 * dialog, and onDestroy dismisses it if it is still showing, so onCreate must run first to set the
 * lateinit dialog.
 */
package com.fentetix.common.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.fentetix.common.databinding.ActivityUninstallDialogBinding

class UninstallDialogActivity : AppCompatActivity() {

    private lateinit var dialogBinding: ActivityUninstallDialogBinding
    private lateinit var dialog: androidx.appcompat.app.AlertDialog

    fun jumpApp(){
        
        // Returns silently when the package has no launcher activity; the "backTo" extra is set
        // for the launched screen to read.
        val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return
        intent.putExtra("backTo",true)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

       shortDialog()



    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog window from outliving the activity.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun openAppInfoPage() {
        val packageName = applicationContext.packageName
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }



    fun shortDialog() {
        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
            dialogBinding = ActivityUninstallDialogBinding.inflate(layoutInflater)
        dialogBuilder.setView(dialogBinding.root)
        dialog = dialogBuilder.create()

        dialogBinding.openApp.setOnClickListener {
            jumpApp()
        }
        dialogBinding.uninstall.setOnClickListener {
            openAppInfoPage()
        }
        dialogBinding.dialogClose.setOnClickListener {
            finish()
        }



        dialog.setCancelable(true)
        // The back key can cancel the dialog, but touches outside it are ignored.
        dialog.setCanceledOnTouchOutside(false)


        dialog.show()

        val params = dialog.window
        params?.setBackgroundDrawableResource(android.R.color.transparent)
        // 设置大小
        val width = resources.displayMetrics.widthPixels * 3 / 4
        // The height always ends up 860 pixels, so on a 1080-pixel-wide screen the dialog is 810
        // by 860.
        var height = 720
        height += 140
        params?.setLayout(width, height)
    }

}
