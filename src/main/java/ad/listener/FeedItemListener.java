/*
 * Listener with a raw type that gets a batch of loaded items of no fixed type.
 */
package ad.listener;

import java.util.List;

public interface FeedItemListener extends AdListener {
    void onItemsLoaded(List<?> items); // 批量加载结果
}
