package app.filelist

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.LiveDataScope
import app.filemgr.media.MediaLogger
import app.filemgr.media.MimeTypes
import app.share.ShareChooserInfo
import com.welrilio.filemgr.R
import com.welrilio.filemgr.pages.ui.files.FilesViewModel

/**
 * Parsed share intents for FilesViewModel.
 */
suspend fun LiveDataScope<Any?>.shareIntentsFlow(
    shareUri: ArrayList<Uri>, viewModel: FilesViewModel
) {
    emit(null)
    MediaLogger.LOG.info("Sharing media files $shareUri")
    // The labelled run lets the empty check make shareInfo null while the final emit still runs.
    val shareInfo = run process@{
        if (shareUri.isEmpty()) {
            return@process null
        }

        val intentList: ArrayList<Intent> = java.util.ArrayList()
        val resolveActivityAppName: ArrayList<String> = java.util.ArrayList()
        val resolveActivityIcons: ArrayList<Drawable?> = java.util.ArrayList()

        var bluetoothFound = false
        val initialMimeType = MimeTypes.getMimeType(shareUri[0].path)
        var allSame = true
        if (shareUri.size > 1) {
            shareUri.forEach {
                allSame = allSame and (initialMimeType == MimeTypes.getMimeType(it.path))
            }
        }

        var mimeType = initialMimeType
        if (!allSame) {
            mimeType = "*/*"
        }

        if (shareUri.isEmpty()) {
            return@process null
        }

        // Carries only action and type and never gets the URIs; it serves just as the query for
        // matching activities.
        val intent = Intent().setAction(
            if (shareUri.size == 1) Intent.ACTION_SEND else Intent.ACTION_SEND_MULTIPLE
        ).setType(
            mimeType
        )

        // lookup associated apps
        val pm = viewModel.context.packageManager
        val activities: List<ResolveInfo> = pm.queryIntentActivities(intent, 0)
        if (activities.isNotEmpty()) {
            for (info in activities) {
                val packageName = info.activityInfo.packageName
                val thisIcon = info.loadIcon(pm)
                // Icon, label and later the intent are added in the same pass, so index i in all
                // three lists refers to one activity; the Bluetooth branch keeps this by appending
                // to all three.
                resolveActivityIcons.add(thisIcon)
                resolveActivityAppName.add(info.loadLabel(pm).toString())
                if (packageName.contains("android.bluetooth")) {
                    bluetoothFound = true
                }

                val shareIntent = Intent()
                shareIntent.component = ComponentName(
                    packageName, info.activityInfo.name
                )
                // setFlags replaces any earlier flags, then NEW_TASK is added, leaving read
                // permission plus new task.
                shareIntent.setAction(
                    if (shareUri.size == 1) Intent.ACTION_SEND else Intent.ACTION_SEND_MULTIPLE
                ).setFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                ).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                ).setType(mimeType)

                // One URI goes as a single EXTRA_STREAM to match ACTION_SEND; several go as a
                // copied list to match ACTION_SEND_MULTIPLE.
                if (shareUri.size == 1) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri[0])
                } else {
                    shareIntent.putParcelableArrayListExtra(
                        Intent.EXTRA_STREAM, ArrayList(shareUri)
                    )
                }

                shareIntent.setPackage(packageName)
                intentList.add(shareIntent)
            }
        }

        if (!bluetoothFound) {
            // Search for the bluetooth app and add it to the list if it exists on the device.
            var bluetoothExists: Boolean
            try {
                // Only tests presence: a missing package throws NameNotFoundException, which marks
                // Bluetooth as absent.
                pm.getPackageInfo("com.android.bluetooth", PackageManager.GET_ACTIVITIES)
                bluetoothExists = true
            } catch (e: PackageManager.NameNotFoundException) {
                bluetoothExists = false
            }
            if (bluetoothExists) {
                val btIntent = Intent()
                btIntent.component = ComponentName(
                    "com.android.bluetooth",
                    "com.android.bluetooth.opp.BluetoothOppLauncherActivity"
                )
                btIntent.action =
                    if (shareUri.size == 1) Intent.ACTION_SEND else Intent.ACTION_SEND_MULTIPLE
                btIntent.type = mimeType
                if (shareUri.size == 1) {
                    btIntent.putExtra(Intent.EXTRA_STREAM, shareUri[0])
                } else {
                    btIntent.putParcelableArrayListExtra(
                        Intent.EXTRA_STREAM, ArrayList(shareUri)
                    )
                }
                btIntent.setPackage("com.android.bluetooth")
                btIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                btIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intentList.add(btIntent)
                resolveActivityAppName.add(viewModel.context.getString(R.string.bluetooth_name))
                resolveActivityIcons.add(
                    viewModel.context.resources.getDrawable(R.drawable.ic_bluetooth)
                )
            }
        }
        // Built even when no activity matched and Bluetooth is absent, so all three lists may be
        // empty.
        ShareChooserInfo(viewModel.context, intentList, resolveActivityAppName, resolveActivityIcons)
    }
    emit(shareInfo)
}
