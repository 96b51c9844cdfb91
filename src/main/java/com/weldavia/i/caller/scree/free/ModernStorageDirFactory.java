package com.weldavia.i.caller.scree.free;

import android.os.Environment;

import java.io.File;

/**
 * The album folder under the public Pictures directory.
 */
class ModernStorageDirFactory extends AlbumDirectory {

	@Override
	public File getAlbumStorageDir(String albumName) {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
	}
}
