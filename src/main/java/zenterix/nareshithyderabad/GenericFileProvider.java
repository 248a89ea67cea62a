/*
 * Subclasses FileProvider without changes, inheriting its content-URI file sharing as is.
 */
package zenterix.nareshithyderabad;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
