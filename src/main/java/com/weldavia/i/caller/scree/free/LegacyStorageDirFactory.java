package com.weldavia.i.caller.scree.free;

import android.os.Environment;

import java.io.File;

/**
 * The album folder under external storage's DCIM.
 */
class LegacyStorageDirFactory extends AlbumDirectory {

	@Override
	public File getAlbumStorageDir(String albumName) {
		return new File(Environment.getExternalStorageDirectory() + "/DCIM/" + albumName);
	}
}
