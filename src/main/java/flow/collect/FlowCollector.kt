// Stand-in name for kotlinx.coroutines.flow.FlowCollector.
package flow.collect

typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
