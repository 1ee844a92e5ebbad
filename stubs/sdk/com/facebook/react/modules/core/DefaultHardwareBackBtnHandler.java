/* Stand-in for React Native's DefaultHardwareBackBtnHandler (React Native is not to be had here). */
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
