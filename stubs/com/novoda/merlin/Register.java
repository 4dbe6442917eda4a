// Stand-in for the connectivity library's listener register: the listeners, in list mListeners.
package com.novoda.merlin;

import java.util.ArrayList;
import java.util.List;

import app.connectivity.ConnectionListener;

public class Register<T extends ConnectionListener> {
    public final List<T> mListeners = new ArrayList<>();
}
