/*
 * Supplies the default proximity sensor from the activity's sensor manager, or null if the device
 * has none.
 */
package com.cyvovel.component.calling

import android.hardware.Sensor

internal class ProximitySensorProvider(private val activity: CallingActivity) : () -> Sensor?{

    override fun invoke(): Sensor? {
        return activity.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
    }
}
