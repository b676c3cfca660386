// Stand-in for the Tapjoy SDK's purchase or reward request from a placement.
package com.tapjoy;

public interface TJActionRequest {
}
