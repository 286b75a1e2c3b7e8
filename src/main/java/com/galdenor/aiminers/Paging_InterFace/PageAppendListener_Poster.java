/*
 * Callbacks for appending a page, with or without a page number, and toggling a bottom-to-top
 * control.
 */
package com.galdenor.aiminers.Paging_InterFace;

public interface PageAppendListener_Poster {
    void onPageAppendClick(int pageNo);
   void  onPageAppendClick();
    void showBottomToTop(boolean val);

}
