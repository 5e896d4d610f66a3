/*
 * Subclasses the androidx FileProvider unchanged, under this package's own class name.
 */
package com.drabevia.craze.preferences;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
