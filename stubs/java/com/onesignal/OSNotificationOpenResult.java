// Stand-in for the OneSignal push service: what an opened notification hands the app.
package com.onesignal;

/**
 * Has no fields here, unlike OneSignal's, which holds the notification and action.
 */
public class OSNotificationOpenResult {
}
