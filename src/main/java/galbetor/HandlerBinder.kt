package galbetor

import com.ironsource.b7
import com.ironsource.c7

// Intentionally does nothing
fun bindHandler(adInstance: b7?, handler: c7) {
}
