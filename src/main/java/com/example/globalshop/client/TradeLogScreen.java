/*
 * Shows a paged list of translated lines, 15 per page, with arrow buttons when there is more than
 * one page. The public constructor turns each trade log line into a sold or bought message.
 * Subclasses pass their own rows through the protected constructor or replace rows later, and
 * rendering reads rows afresh each frame.
 */
package com.example.globalshop.client;

import com.example.globalshop.economy.MoneyFormat;
import com.example.globalshop.network.packet.TradeLogDataPacket;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The viewer's trades; also the paged list of the ranking and VIP screens. */
public class TradeLogScreen extends Screen {

    private static final int ROWS_PER_PAGE = 15;

    protected List<Component> rows;

    private int page;

    public TradeLogScreen(TradeLogDataPacket data) {
        this(Component.m_237115_("globalshop.log.title"), data.lines().stream().map(line -> (Component)
                Component.m_237110_(line.wasSeller() ? "globalshop.log.sold" : "globalshop.log.bought",
                        GuiFormat.shortTime(line.timestamp()), line.quantity(), line.itemName(),
                        MoneyFormat.formatWithName(line.total()), line.counterparty())).toList());
    }

    protected TradeLogScreen(Component title, List<Component> rows) {
        super(title);
        this.rows = rows;
    }

    @Override
    protected void m_7856_() {
        // With 15 rows or fewer, no arrow buttons are added and the page stays 0.
        if (rows.size() > ROWS_PER_PAGE) {
            // Index of the last page: 31 rows give (31 - 1) / 15 = 2, so pages 0 to 2.
            int last = (rows.size() - 1) / ROWS_PER_PAGE;
            // Both arrows clamp, so the page stays between 0 and last.
            m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> page = Math.max(0, page - 1))
                    .m_252987_(20, this.f_96544_ - 28, 20, 18).m_253136_());
            m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> page = Math.min(last, page + 1))
                    .m_252987_(44, this.f_96544_ - 28, 20, 18).m_253136_());
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_280273_(g);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 0xFFFFD54F);
        // The title is centred at y 10, and the rows are drawn 12 pixels apart from y 30.
        int first = page * ROWS_PER_PAGE;
        for (int i = 0; i < ROWS_PER_PAGE && first + i < rows.size(); i++) {
            g.m_280614_(this.f_96547_, rows.get(first + i), 20, 30 + i * 12, 0xFFEEEEEE, false);
        }
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
