/*
 * Named page source that exposes its backing PageStore and its page metadata.
 */
package storage2;

import paging.PageMetadata;

public interface PageSource {

    String name();

    PageStore store();

    PageMetadata metadata();
}
