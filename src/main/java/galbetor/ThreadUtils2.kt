package galbetor

object ThreadUtils2 {

@JvmStatic
fun startThread(
    start:Boolean = true,
    isDaemon:Boolean = false,
    contextClassLoader:ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: Invokable
): Thread {
    val t: Thread = object : Thread() {
        override fun run() {
            block.invoke()
        }
    }
    if(isDaemon) {
        t.isDaemon = true
    }
   // Zero or below, including the default -1, keeps the priority inherited from the creating
   // thread.
   if (priority>0){
        t.priority = priority
    }
   if (name != null){
        t.name = name
   }
    contextClassLoader?.let { t.contextClassLoader = it }

    if (start)
        t.start()

    return t
}
}
