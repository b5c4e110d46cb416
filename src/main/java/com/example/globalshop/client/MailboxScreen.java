/*
 * Shows a paged list of mail rows taken from one MailboxDataPacket, each with a days-left count or
 * a lapsed marker, and turns left or right clicks on a row into MailboxActionPacket sends. The
 * window has a fixed size and is centred in m_7856_, which also builds the paging and done
 * buttons. turnPage and updatePaging keep the page and the buttons' active state in step. mailAt
 * maps a mouse position to a row on the current page and serves both the click handler and the
 * hover tooltip. A click sends a request to the server but does not change the list held here.
 */
package com.example.globalshop.client;

import com.example.globalshop.network.MailView;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.network.packet.MailboxActionPacket;
import com.example.globalshop.network.packet.MailboxDataPacket;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The mailbox: items waiting to be claimed or deleted.
 *
 * <p>Each row says what the item is and how long before it is deleted; lapsed rows are greyed
 * out and marked as lapsed.</p>
 *
 * <ul>
 *   <li><b>Left-click</b> claims the row.</li>
 *   <li><b>Right-click</b> deletes it.</li>
 * </ul>
 */
public class MailboxScreen extends Screen {

    private static final int WIN_W = 320;
    private static final int WIN_H = 230;
    /**
     * Eleven rows of ROW_H 12 span y 48 to 180 relative to top, which stays above the separator
     * drawn at LEGEND_Y - 7 = 187.
     */
    private static final int ROWS_PER_PAGE = 11;
    private static final int ROW_H = 12;

    /** Column header row, drawn above the first mail row. */
    private static final int HEADER_Y = 34;
    /**
     * mailAt measures clicks from this same origin, so changing it moves drawing and hit testing
     * together.
     */
    private static final int FIRST_ROW_Y = 48;
    private static final int LEGEND_Y = 194;
    private static final int FOOTER_Y = 206;

    private static final int PAD = 10;

    /** Item icon offset from the content edge. */
    private static final int ICON_DX = PAD;

    /** Text-block offset: icon + 6px gap. */
    private static final int TEXT_DX = PAD + 16 + 6;

    /** Right column x, PAD from the right edge. */
    private static final int RIGHT_X = WIN_W - PAD;

    /**
     * This list stays fixed for the screen's lifetime; every index built from page and row points
     * into it.
     */
    private final List<MailView> mails;

    /**
     * Zero-based, and kept within 0 to pageCount() - 1 by turnPage.
     */
    private int page;

    /**
     * Top-left corner of the window, set in m_7856_ from the screen size; all drawing and mailAt
     * offset from it.
     */
    private int left;
    private int top;

    private Button prevButton;
    private Button nextButton;

    public MailboxScreen(MailboxDataPacket data) {
        super(Component.m_237115_("globalshop.mail.title"));
        this.mails = data.mails();
    }

    /**
     * Ceiling division with a minimum of one page: 0 mails gives 1 page, 11 gives 1, and 12 gives
     * 2.
     */
    private int pageCount() {
        return Math.max(1, (mails.size() + ROWS_PER_PAGE - 1) / ROWS_PER_PAGE);
    }

    /**
     * Centres the window by halving the spare width and height, then adds the buttons relative to
     * that corner.
     */
    @Override
    protected void m_7856_() {
        left = (this.f_96543_ - WIN_W) / 2;
        top = (this.f_96544_ - WIN_H) / 2;

        int footer = top + FOOTER_Y;

        prevButton = m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> turnPage(-1))
                .m_252987_(left + PAD, footer, 20, 18).m_253136_());
        nextButton = m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> turnPage(1))
                .m_252987_(left + PAD + 24, footer, 20, 18).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> this.m_7379_())
                .m_252987_(left + WIN_W - PAD - 60, footer, 60, 18).m_253136_());
        // This must run after both arrow buttons exist, because updatePaging reads them.
        updatePaging();
    }

    private void turnPage(int delta) {
        // The clamp stops a click from moving past either end; with a single page, any delta
        // leaves page at 0.
        page = Math.max(0, Math.min(pageCount() - 1, page + delta));
        updatePaging();
    }

    private void updatePaging() {
        // Setting f_93623_ false on the first and last page keeps the arrows from offering a turn
        // that turnPage would clamp away anyway.
        prevButton.f_93623_ = page > 0;
        nextButton.f_93623_ = page < pageCount() - 1;
    }

    private @Nullable MailView mailAt(double mouseX, double mouseY) {
        // Content starts PAD px from the left edge; icon is PAD..PAD+16.
        int relX = (int) mouseX - left - PAD;
        // relY is measured from the first row, so the title and header above it give negative
        // values and return null.
        int relY = (int) mouseY - top - FIRST_ROW_Y;
        // relX is accepted from 0 to WIN_W - 2*PAD = 300, the content width between the padded
        // edges.
        if (relX < 0 || relX > WIN_W - PAD * 2 || relY < 0) return null;
        // Example: a point 30 px below the first row gives row 30/12 = 2, the third row on the
        // page.
        int row = relY / ROW_H;
        if (row >= ROWS_PER_PAGE) return null;
        // On page 1, row 2 maps to index 13; rows below the end of the list on the last page
        // return null.
        int index = page * ROWS_PER_PAGE + row;
        return index < mails.size() ? mails.get(index) : null;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        MailView mail = mailAt(mouseX, mouseY);
        // Only buttons 0 and 1 on a real row are handled, and the flag sent is true for button 1.
        // Any other click goes to super, so the screen's buttons still respond.
        if (mail != null && (button == 0 || button == 1)) {
            ModNetwork.sendToServer(new MailboxActionPacket(mail.id(), button == 1));
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_280273_(g);
        // The panel fill and outline are drawn first so all text below paints over them.
        g.m_280509_(left, top, left + WIN_W, top + WIN_H, 0xF0101010);
        g.m_280637_(left, top, WIN_W, WIN_H, 0xFF7A7A7A);

        g.m_280653_(this.f_96547_, this.f_96539_, left + WIN_W / 2, top + 8, 0xFFFFD54F);
        g.m_280653_(this.f_96547_, Component.m_237115_("globalshop.mail.subtitle"),
                left + WIN_W / 2, top + 20, 0xFF9E9E9E);

        // Column headers.
        g.m_280614_(this.f_96547_, Component.m_237115_("globalshop.mail.what"),
                left + TEXT_DX, top + HEADER_Y, 0xFFBDBDBD, false);
        // The expiry header is right-aligned to RIGHT_X by subtracting its width, the same way
        // each row's age text is placed.
        Component expiry = Component.m_237115_("globalshop.mail.expiry");
        g.m_280614_(this.f_96547_, expiry,
                left + RIGHT_X - this.f_96547_.m_92852_(expiry), top + HEADER_Y, 0xFFBDBDBD, false);
        // Header/content separator.
        g.m_280509_(left + PAD, top + HEADER_Y + 10, left + WIN_W - PAD, top + HEADER_Y + 11, 0xFF555555);

        // An empty list still draws the headers and legend; the row loop below simply runs zero
        // times.
        if (mails.isEmpty()) {
            g.m_280653_(this.f_96547_, Component.m_237115_("globalshop.mail.empty"),
                    left + WIN_W / 2, top + FIRST_ROW_Y + 8, 0xFF9E9E9E);
        }

        // now is read once per frame, so every row's lapsed check and day count use the same
        // instant.
        long now = System.currentTimeMillis();
        int first = page * ROWS_PER_PAGE;
        for (int i = 0; i < ROWS_PER_PAGE && first + i < mails.size(); i++) {
            MailView mail = mails.get(first + i);
            int y = top + FIRST_ROW_Y + i * ROW_H;
            boolean lapsed = mail.expiredAt(now);
            int colour = lapsed ? 0xFF6E6E6E : 0xFFEEEEEE;

            g.m_280480_(mail.display(), left + ICON_DX, y - 4);

            Component what = Component.m_237110_(
                    "globalshop.mail.line", mail.totalCount(), mail.display().m_41786_(), mail.sourceKey());

            // Measure the expiry text first, then fit the item name into what remains rather
            // than risk it running underneath.
            Component age = lapsed
                    ? Component.m_237115_("globalshop.mail.lapsed")
                    : Component.m_237110_("globalshop.mail.left", Math.max(0L, (mail.expiresAt() - now) / 86_400_000L));
            // The days shown above come from integer division, so 1.9 days left shows 1; lapsed
            // rows show the red lapsed label instead.
            int ageColour = lapsed ? 0xFFFF5555 : 0xFF9E9E9E;

            // The name is cut to WIN_W - ageWidth - PAD - 6 - TEXT_DX, at least 16 px; for
            // example, a 40 px age text leaves 320 - 40 - 10 - 6 - 32 = 232 px.
            int ageWidth = this.f_96547_.m_92852_(age);
            g.m_280614_(this.f_96547_,
                    Component.m_237113_(this.f_96547_.m_92834_(what.getString(),
                            Math.max(16, WIN_W - ageWidth - PAD - 6 - TEXT_DX))),
                    left + TEXT_DX, y, colour, false);
            g.m_280614_(this.f_96547_, age, left + RIGHT_X - ageWidth, y, ageColour, false);
        }

        // Content/footer separator.
        g.m_280509_(left + PAD, top + LEGEND_Y - 7, left + WIN_W - PAD, top + LEGEND_Y - 6, 0xFF555555);

        // Colour key for the two click actions.
        Component claimLegend = Component.m_237115_("globalshop.mail.legend.claim");
        Component deleteLegend = Component.m_237115_("globalshop.mail.legend.delete");
        int gap = 28;
        // The two labels and the 28 px gap are measured together so the pair is centred as one
        // block.
        int legendWidth = this.f_96547_.m_92852_(claimLegend) + gap + this.f_96547_.m_92852_(deleteLegend);
        int legendX = left + (WIN_W - legendWidth) / 2;
        g.m_280614_(this.f_96547_, claimLegend, legendX, top + LEGEND_Y, 0xFF3FBF3F, false);
        g.m_280614_(this.f_96547_, deleteLegend,
                legendX + this.f_96547_.m_92852_(claimLegend) + gap, top + LEGEND_Y, 0xFFFF5555, false);

        // The page number is shown one-based, so page 0 of 3 reads "1 / 3". It sits at PAD+50,
        // just past the arrow buttons, which end at PAD+44.
        g.m_280614_(this.f_96547_, Component.m_237113_((page + 1) + " / " + pageCount()),
                left + PAD + 50, top + FOOTER_Y + 5, 0xFFBDBDBD, false);

        if (this.f_96541_ != null) {
            // The tooltip reuses mailAt, so it appears for exactly the rows a click would act on.
            MailView hovered = mailAt(mouseX, mouseY);
            if (hovered != null) {
                List<Component> lines = new ArrayList<>();
                lines.add(hovered.display().m_41786_());
                lines.add(Component.m_237110_("globalshop.mail.total", hovered.totalCount()));
                g.m_280677_(this.f_96547_, lines, hovered.display().m_150921_(), mouseX, mouseY);
            }
        }

        // super is called last so the widgets added in m_7856_ draw on top of the panel painted
        // here.
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
