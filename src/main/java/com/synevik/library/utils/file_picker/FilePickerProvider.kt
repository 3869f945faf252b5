/*
 * Subclasses FileProvider without changes, giving the library its own provider class.
 */
package com.synevik.library.utils.file_picker

import androidx.core.content.FileProvider

class FilePickerProvider : FileProvider()
