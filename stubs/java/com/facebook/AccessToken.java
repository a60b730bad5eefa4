// Stand-in for the Facebook SDK: an access token; the stand-in login never yields one.
package com.facebook;

public class AccessToken {
}
