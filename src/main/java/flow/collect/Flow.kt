// Stand-in name for kotlinx.coroutines.flow.Flow.
package flow.collect

typealias Flow<T> = kotlinx.coroutines.flow.Flow<T>
