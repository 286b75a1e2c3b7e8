/*
 * Callbacks for loading more items at a position, in a given scroll direction.
 */
package com.galdenor.aiminers.Paging_InterFace;

public interface OnLoadMoreListener_Poster {
  void  onLoadMore(int pos, Boolean isScrollDown);
  void  onPopularTagLoadMore(int pos, Boolean isScrollDown);
}
