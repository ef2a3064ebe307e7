/*
 * Gives response handlers the receive pipeline context for passing responses on.
 */
package app.observer

import io.ktor.client.statement.HttpResponse
import io.ktor.util.pipeline.PipelineContext

internal class PluginContext(
    val context: PipelineContext<HttpResponse, Unit>,
)
