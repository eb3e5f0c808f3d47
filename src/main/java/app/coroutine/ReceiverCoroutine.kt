package app.coroutine

// invokes a suspending extension block on the given receiver
suspend fun <R, T> ReceiverCoroutine(receiver: R, block: suspend R.() -> T): T = block(receiver)
