// Stand-in for Facebook's Audience Network error, which a failed load reports.
package com.facebook.ads;

public class AdError {
}
