/*
 * Fills a FromFolderFragment builder with the typed fragment's file type and source tag; invoke
 * just delegates to configure.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import com.calculator.velrevel.filemgr.ui.outter.FromFolderFragment

internal class FolderSetupLambda(val fragment: FilemgrTypedFragment) : (FromFolderFragment.Builder) -> Unit {

	override fun invoke(builder: FromFolderFragment.Builder) {
		configure(builder)
	}

	fun configure(build: FromFolderFragment.Builder) {
		build.setFileType(
			fragment.fileType
		)
		build.setFromTag(
			fragment.fromTag
		)
	}
}
