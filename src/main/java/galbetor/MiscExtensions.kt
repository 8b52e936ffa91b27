/*
 * Small general helpers: splitting a list into fixed-size chunks, showing or hiding the soft
 * keyboard for an EditText, resizing a view through its layout params, and copying a ByteBuffer's
 * contents into a byte array.
 */
package galbetor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.nio.ByteBuffer

fun <T> List<T>.chunked(chunkSize: Int): List<List<T>> {
	val chunks = mutableListOf<List<T>>()
	// An empty list or a non-positive chunk size yields no chunks rather than throwing.
	if(this.isEmpty() || chunkSize <= 0) {
		return chunks
	}
	// A list no longer than one chunk is returned as its only chunk, the same list object.
	if(this.size <= chunkSize) {
		chunks.add(this)
		return chunks
	}
	
	// Rounds up, so size 7 with chunk size 3 gives 3 chunks.
	val chunkCount = if(size % chunkSize == 0) {
		size / chunkSize
	} else {
		(size / chunkSize) + 1
	}
	
	// Every chunk but the last is full. For size 7 and chunk size 3 the chunks are [0,3), [3,6)
	// and [6,7). Chunks are subList views of this list.
	for(i in 0 until chunkCount) {
		val chunk = if(i < chunkCount - 1) {
			this.subList(i * chunkSize, (i + 1) * chunkSize)
		} else {
			this.subList(i * chunkSize, this.size)
		}
		chunks.add(chunk)
	}
	return chunks
}

fun EditText.hideKeyboard() {
	this.clearFocus()
	(this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(this.windowToken, 0)
}

fun View.setSize(width: Int, height: Int) {
	// A non-positive width or height leaves that dimension as it was.
	if(width <= 0 && height <= 0) {
		return
	}
	val params = this.layoutParams
	if(width > 0) {
		params.width = width
	}
	if(height > 0) {
		params.height = height
	}
	// Assigning the params back makes the view apply the new size.
	this.layoutParams = params
}

fun EditText.showKeyboard() {
	this.requestFocus()
	(this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0)
}

fun ByteBuffer.toByteArray(): ByteArray {
	// Rewinds first, so the copy always covers index 0 up to the limit whatever the current
	// position. The position ends at the limit afterwards.
	this.rewind()
	val bytes = ByteArray(this.remaining())
	this.get(bytes)
	return bytes
}
