package com.pelrolio.app.widgets;

import android.support.v4.content.FileProvider;

/**
 * An empty subclass lets the manifest declare a provider under this class name, apart from other
 * FileProvider entries.
 */
public class MyAppFileProvider extends FileProvider {
}
