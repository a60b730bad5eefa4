// Stand-in for the Facebook SDK: Graph API request method.
package com.facebook;

public enum HttpMethod {
    GET
}
