// Stand-in for Facebook's Audience Network ad type, which the listeners receive.
package com.facebook.ads;

public interface Ad {
}
