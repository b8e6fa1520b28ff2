// Stand-in for the StartApp ad SDK: a blank ad.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
