package com.obranix.bluebook.view.readview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;

import com.obranix.bluebook.bean.read.BookMixAToc;
import com.obranix.bluebook.bean.read.ChapterRead;
import com.obranix.bluebook.manager.CacheManager;
import com.obranix.bluebook.manager.SettingManager;
import com.obranix.bluebook.manager.ThemeManager;
import com.obranix.bluebook.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading page. It takes a chapter's text from the chapter cache by the chapter's index, breaks it into
 * lines and pages for the view's size and font, and draws one page with the chapter title, the battery, the
 * time and the page number. A tap on the left third turns back, on the right third forward, in the middle it
 * asks for the bars; a horizontal swipe turns too. Turning past a chapter's end opens the next chapter; one
 * not yet cached is reported to the listener, which fetches it and then jumps here again.
 */
public abstract class BaseReadView extends View {
    public boolean isPrepared;

    protected final String bookId;
    protected final List<BookMixAToc.ChaptersBean> chapters;
    protected final OnReadStateChangeListener listener;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint footPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int curChapter = -1;
    /** The last chapter shown with its text; onChapterChanged is told when another one shows. */
    private int shownChapter = -1;
    protected int curPage;
    /** The pages of the current chapter; each page is its lines. Null until the chapter is cached and measured. */
    protected List<List<String>> pages;
    protected String chapterTitle = "";
    protected int backgroundColor;
    protected int battery = -1;
    protected String time = "";
    protected float dragX;
    private float downX, downY;
    private int pendingPage = -1;
    private TextToSpeech speech;

    public BaseReadView(Context context, String author, String bookName, List<BookMixAToc.ChaptersBean> chapters,
            OnReadStateChangeListener listener) {
        super(context);
        this.bookId = bookName + author;
        this.chapters = chapters;
        this.listener = listener;
        textPaint.setTextSize(SettingManager.getInstance().getReadFontSize());
        titlePaint.setFakeBoldText(true);
        footPaint.setTextSize(ScreenUtils.dpToPxInt(12));
        setTextColor(0xFF333333, 0xFF666666);
        backgroundColor = ThemeManager.getThemeColor(SettingManager.getInstance().getReadTheme());
    }

    /** Opens the book at its saved position, or at its first chapter. */
    public void init(int theme) {
        int[] progress = SettingManager.getInstance().getReadProgress(bookId);
        open(theme, progress == null ? 0 : progress[0], progress == null ? 0 : progress[1]);
    }

    /** Opens the book at the chapter: at the saved page when it was left there, else at its first page. */
    public void chapterinit(int theme, int chapter) {
        int[] progress = SettingManager.getInstance().getReadProgress(bookId);
        open(theme, chapter, progress != null && progress[0] == chapter ? progress[1] : 0);
    }

    private void open(int theme, int chapter, int page) {
        setTheme(theme);
        isPrepared = true;
        showChapter(chapter, page);
    }

    public void jumpToChapter(int chapter) {
        showChapter(chapter, 0);
    }

    /** Shows the chapter's page (a negative page means its last one); one not cached yet shows as loading and is asked for through onLoadChapterFailure. */
    protected void showChapter(int chapter, int page) {
        if (chapter < 0 || chapter >= Math.max(1, chapters.size())) {
            return;
        }
        curChapter = chapter;
        pendingPage = page;
        pages = null;
        chapterTitle = chapter < chapters.size() && chapters.get(chapter).getTitle() != null ? chapters.get(chapter).getTitle() : "";
        ChapterRead.DataBean data = CacheManager.getInstance().getChapterFile(bookId, chapter);
        if (data != null) {
            if (data.title != null && !data.title.isEmpty()) {
                chapterTitle = data.title;
            }
            paginate(data);
        }
        getContext().getSharedPreferences("readChapterName", Context.MODE_PRIVATE).edit()
                .putString("name", chapter < chapters.size() ? chapters.get(chapter).getOrg_title() : chapterTitle).apply();
        if (data == null) {
            listener.onLoadChapterFailure(chapter);
        } else if (chapter != shownChapter) {
            shownChapter = chapter;
            listener.onChapterChanged(chapter);
        }
        invalidate();
    }

    private void paginate(ChapterRead.DataBean data) {
        int width = getWidth() - 2 * margin();
        int height = getHeight() - 2 * margin() - footHeight();
        if (width <= 0 || height <= 0) {
            pages = null;
            pendingData = data;
            return;
        }
        float lineHeight = lineHeight();
        int perPage = Math.max(1, (int) (height / lineHeight));
        int titleLines = 2;
        List<List<String>> result = new ArrayList<List<String>>();
        List<String> page = new ArrayList<String>();
        int room = perPage - titleLines;
        for (String paragraph : (data.body == null ? "" : data.body).split("\n")) {
            String rest = "\u3000\u3000" + paragraph.trim();
            while (!rest.isEmpty()) {
                int n = Math.max(1, textPaint.breakText(rest, true, width, null));
                page.add(rest.substring(0, n));
                rest = rest.substring(n);
                if (page.size() >= room) {
                    result.add(page);
                    page = new ArrayList<String>();
                    room = perPage;
                }
            }
        }
        if (!page.isEmpty() || result.isEmpty()) {
            result.add(page);
        }
        pages = result;
        pendingData = null;
        curPage = pendingPage < 0 || pendingPage >= pages.size() ? (pendingPage < 0 ? pages.size() - 1 : 0) : pendingPage;
        pendingPage = curPage;
        pageChanged();
    }

    private ChapterRead.DataBean pendingData;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ChapterRead.DataBean data = pendingData != null ? pendingData
                : curChapter >= 0 ? CacheManager.getInstance().getChapterFile(bookId, curChapter) : null;
        if (data != null) {
            if (pendingData == null) {
                pendingPage = curPage;
            }
            paginate(data);
            invalidate();
        }
    }

    private void pageChanged() {
        SettingManager.getInstance().saveReadProgress(bookId, curChapter, curPage);
        listener.onPageChanged(curChapter, curPage);
    }

    public boolean nextPage() {
        if (pages != null && curPage < pages.size() - 1) {
            curPage++;
            pageChanged();
            invalidate();
            return true;
        }
        if (curChapter + 1 < chapters.size()) {
            showChapter(curChapter + 1, 0);
            return true;
        }
        return false;
    }

    public boolean prePage() {
        if (pages != null && curPage > 0) {
            curPage--;
            pageChanged();
            invalidate();
            return true;
        }
        if (curChapter > 0) {
            showChapter(curChapter - 1, -1);
            return true;
        }
        return false;
    }

    /** The lines of the page shown; empty while its chapter is loading. */
    public List<String> getPageLines() {
        return pages == null ? new ArrayList<String>() : pages.get(curPage);
    }

    public void setTextTypeFace(Typeface typeface) {
        textPaint.setTypeface(typeface);
        titlePaint.setTypeface(typeface);
        reflow();
    }

    public void setTextColor(int textColor, int titleColor) {
        textPaint.setColor(textColor);
        titlePaint.setColor(titleColor);
        footPaint.setColor(titleColor);
        invalidate();
    }

    public void setTheme(int theme) {
        SettingManager.getInstance().saveReadTheme(theme);
        backgroundColor = ThemeManager.getThemeColor(theme);
        invalidate();
    }

    public void setFontSize(int px) {
        SettingManager.getInstance().saveFontSize(px);
        textPaint.setTextSize(px);
        reflow();
    }

    /** The part of the battery already used, 0..100. */
    public void setBattery(int used) {
        battery = Math.max(0, Math.min(100, 100 - used));
        invalidate();
    }

    public void setTime(String time) {
        this.time = time;
        invalidate();
    }

    private void reflow() {
        if (curChapter >= 0) {
            ChapterRead.DataBean data = CacheManager.getInstance().getChapterFile(bookId, curChapter);
            if (data != null) {
                pendingPage = curPage;
                paginate(data);
            }
        }
        invalidate();
    }

    /** Reads the page aloud: "3" a male voice, "0" a female one. */
    public void begainRead(final String speaker) {
        releaseRead();
        final String text = chapterTitle + "\n" + android.text.TextUtils.join("", getPageLines());
        speech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS && speech != null) {
                    speech.setPitch("3".equals(speaker) ? 0.8f : 1.2f);
                    speech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "page");
                }
            }
        });
    }

    public void releaseRead() {
        if (speech != null) {
            speech.stop();
            speech.shutdown();
            speech = null;
        }
    }

    /** The pages are drawn straight onto the canvas, so no page bitmap is held to free. */
    public void recyclerBmp() {
    }

    protected int margin() {
        return ScreenUtils.dpToPxInt(16);
    }

    protected int footHeight() {
        return ScreenUtils.dpToPxInt(24);
    }

    protected float lineHeight() {
        return textPaint.getTextSize() * 1.6f;
    }

    /** Draws the given page of the current chapter at the given offset. */
    protected void drawPage(Canvas canvas, int page, float offsetX) {
        canvas.save();
        canvas.translate(offsetX, 0);
        footPaint.setColor(backgroundColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), footPaint);
        footPaint.setColor(titlePaint.getColor());
        int m = margin();
        float y = m + lineHeight();
        if (pages == null) {
            canvas.drawText(chapterTitle, m, y, titlePaint);
            canvas.drawText("正在加载...", m, y + 2 * lineHeight(), textPaint);
        } else {
            if (page == 0) {
                titlePaint.setTextSize(textPaint.getTextSize() * 1.3f);
                canvas.drawText(chapterTitle, m, y, titlePaint);
                y += 2 * lineHeight();
            }
            for (String line : pages.get(Math.max(0, Math.min(page, pages.size() - 1)))) {
                canvas.drawText(line, m, y, textPaint);
                y += lineHeight();
            }
        }
        float footY = getHeight() - m / 2f;
        canvas.drawText((battery >= 0 ? "电量 " + battery + "%  " : "") + time, m, footY, footPaint);
        String number = pages == null ? "" : (page + 1) + "/" + pages.size();
        canvas.drawText(number, getWidth() - m - footPaint.measureText(number), footY, footPaint);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawPages(canvas, dragX);
    }

    /** Draws the page shown, with the page it is being turned to while dragged by dragX. */
    protected abstract void drawPages(Canvas canvas, float dragX);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragX = event.getX() - downX;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                dragX = 0;
                if (Math.abs(dx) > getWidth() / 8f && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    listener.onFlip();
                    if (dx < 0) {
                        nextPage();
                    } else {
                        prePage();
                    }
                } else if (downX < getWidth() / 3f) {
                    listener.onFlip();
                    prePage();
                } else if (downX > getWidth() * 2 / 3f) {
                    listener.onFlip();
                    nextPage();
                } else {
                    listener.onCenterClick();
                }
                invalidate();
                return true;
            default:
                dragX = 0;
                invalidate();
                return true;
        }
    }
}
