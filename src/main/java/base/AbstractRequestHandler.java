/*
 * Abstract base that adds nothing beyond the CoroutineScope interface it implements.
 */
package base;

import kotlinx.coroutines.CoroutineScope;

public abstract class AbstractRequestHandler implements CoroutineScope {
}
