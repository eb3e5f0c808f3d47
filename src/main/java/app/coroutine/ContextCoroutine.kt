package app.coroutine

import kotlin.coroutines.CoroutineContext

// invokes a suspending extension block on the given receiver, for a completion that carries its own context
suspend fun <R, T> ContextCoroutine(context : CoroutineContext, receiver : R, block : suspend R.() -> T): T = block(receiver)
