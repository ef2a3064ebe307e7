/*
 * Holds three untyped values and an id, and runs one of two no-argument actions when invoked. Id 0
 * builds a MapContentNode from an owner's map state, a content lambda and the third value. Any
 * other id drives a notification permission flow: if the permission is not granted and c4_2.A is
 * false, the permission request is launched; if it is not granted and A is true, the system's app
 * notification settings screen is opened for this package.
 */
package app.map

import android.content.Context
import android.content.Intent

import com.google.android.gms.internal.measurement.c4_2

import activityresult.ResultLauncher
import permissions.GrantedStatus
import permissions.PermissionHandle

/**
 * What first, second and third hold depends on id: owner, content and an extra value for 0; a
 * permission handle, a launcher and a context otherwise.
 */
class NotificationSettingsAction(
    first: Any?,
    second: Any?,
    third: Any?,
    id: Int,
) : () -> Any? {
    @JvmField val id: Int = id
    @JvmField val first: Any? = first
    @JvmField val second: Any? = second
    @JvmField val third: Any? = third

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val owner = first as MapContentOwner
                val content = second as (Any?, Any?) -> Any?
                return MapContentNode(owner.mapState, content, third)
            }
            else -> {
                // Every id other than 0 takes this branch.
                val permission = first as PermissionHandle?
                val launcher = second as ResultLauncher
                val context = third as Context
                // A null handle does nothing, and the action still returns Unit.
                if (permission != null) {
                    val status = permission.status()
                    val granted = GrantedStatus.instance
                    // When status() already equals GrantedStatus.instance, neither this launch nor
                    // the settings intent runs.
                    if (status != granted && !c4_2.A(permission.status())) {
                        launcher.launch(permission.permission())
                    } else {
                        val currentStatus = permission.status()
                        // Once a rationale is due, the permission can only be granted from the system settings.
                        if (currentStatus != granted && c4_2.A(permission.status())) {
                            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            // The package name extra tells the settings screen which app's
                            // notification page to show.
                            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                            context.startActivity(intent)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
