/* Stand-in for React Native's ReactRootView (React Native is not to be had here): shows the component's name. */
package com.facebook.react;

import android.content.Context;
import android.widget.TextView;

public class ReactRootView extends TextView {

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(String moduleName) {
        // Only shows the name as text here, whereas React Native runs the named app inside the
        // view.
        setText(moduleName);
    }
}
