/*
 * Abstract contract that maps an album name to a storage File; subclasses supply it.
 */
package com.weldavia.i.caller.scree.free;

import java.io.File;

abstract class AlbumDirectory {

	public abstract File getAlbumStorageDir(String albumName);
	
}
