package com.pelrolio.minecomponent.widgets;

import androidx.core.content.FileProvider;

/**
 * The file provider that hands the camera a file to write the new avatar into; an empty
 * subclass so the manifest can declare it apart from other FileProvider entries.
 */
public class MyFileProvider extends FileProvider {
}
