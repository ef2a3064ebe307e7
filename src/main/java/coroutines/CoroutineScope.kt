// Stand-in name for kotlinx.coroutines.CoroutineScope.
package coroutines

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
