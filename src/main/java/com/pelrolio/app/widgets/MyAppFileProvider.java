/*
 * Subclasses the AndroidX FileProvider without changing any of its behaviour.
 */
package com.pelrolio.app.widgets;

import androidx.core.content.FileProvider;

public class MyAppFileProvider extends FileProvider {
}
