/*
 * Holds a grid of MyNumber entries, paints them right-aligned in equal cells between drawn
 * brackets, and can frame one run of cells in a row. Every write ends in setValueAtInternKeepView,
 * which calls changed so that size and picture follow the entries; only setValueAt also tells the
 * listeners. The panel's view and precision are pushed into each entry stored through
 * setValueAtIntern, and into all entries when either changes.
 */
package uibk.mtk.math.numberPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JComponent;

import uibk.mtk.exception.ExtendedException;

/**
 * A matrix of numbers, painted in brackets with its own font and background. One run of cells in
 * a row can be marked with a coloured frame.
 */
@SuppressWarnings("serial")
public class MatrixPanel extends JComponent {
    /**
     * Inner margin of the grid and padding of each cell; the brackets stand at PAD/2.
     */
    private static final int PAD = 8;
    private static final Color HIGHLIGHT = Color.BLUE;

    protected MyNumber[][] data;
    protected int view;
    protected int precision = 3;
    private final Vector<RationalMatrixListener> listeners = new Vector<RationalMatrixListener>();
    /**
     * markRow -1 means no mark; markFrom and markTo are a half-open column range.
     */
    private int markRow = -1, markFrom, markTo;
    private Color markColor;

    public MatrixPanel(int rows, int columns, int view) {
        this.data = new MyNumber[rows][columns];
        this.view = view;
        setOpaque(true);
        setFont(new Font("Dialog", Font.PLAIN, 12));
    }

    public int getRowDim() {
        return data.length;
    }

    public int getColumnDim() {
        // A matrix without rows has no first row to measure, so it counts 0 columns.
        return data.length == 0 ? 0 : data[0].length;
    }

    public MyNumber getVauleAt(int row, int column) {
        return data[row][column];
    }

    public int getView() {
        return view;
    }

    public int getPrecision() {
        return precision;
    }

    public void setView(int view) {
        this.view = view;
        for (MyNumber[] row : data)
            for (MyNumber n : row)
                if (n != null) n.setView(view);
        changed();
    }

    public void setPrecision(int precision) {
        this.precision = precision;
        for (MyNumber[] row : data)
            for (MyNumber n : row)
                if (n != null) n.setPrecision(precision);
        changed();
    }

    public void addRationalMatrixListener(RationalMatrixListener l) {
        listeners.add(l);
    }

    /**
     * Stores n with this matrix's view and precision and tells every listener.
     */
    public void setValueAt(int row, int column, MyNumber n) throws ExtendedException {
        // Listeners run after the value is stored; an exception from one stops the later ones but
        // leaves the value in place.
        setValueAtIntern(row, column, n);
        MatrixEvent ev = new MatrixEvent(this);
        for (RationalMatrixListener l : listeners) l.valueSet(ev);
    }

    public void setValueAtIntern(int row, int column, MyNumber n) {
        // This changes n itself, so a number object also held by another matrix shows the new view
        // there too.
        n.setView(view);
        n.setPrecision(precision);
        setValueAtInternKeepView(row, column, n);
    }

    public void setValueAtInternKeepView(int row, int column, MyNumber n) {
        data[row][column] = n;
        changed();
    }

    /**
     * this := M * this
     */
    public void mulLeft(MatrixPanel M) {
        // Needs M's column count to equal this matrix's row count, with no empty cells. data is
        // replaced before the loop so that setValueAtIntern writes into the new array. For
        // example, M 2x3 times this 3x4 gives 2x4. Entries take this matrix's view and precision,
        // and no listener is told.
        MyNumber[][] old = data;
        data = new MyNumber[M.getRowDim()][old[0].length];
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < data[0].length; j++) {
                MyNumber sum = M.data[i][0].mul(old[0][j]);
                for (int k = 1; k < old.length; k++) sum = sum.add(M.data[i][k].mul(old[k][j]));
                setValueAtIntern(i, j, sum);
            }
        }
    }

    /**
     * Copies the entries, view and precision of M into this matrix.
     */
    protected void copy(MatrixPanel M) {
        // Entries are cloned and empty cells stay null; listeners and the mark are not copied, and
        // changed is not called.
        data = new MyNumber[M.getRowDim()][M.getColumnDim()];
        for (int i = 0; i < data.length; i++)
            for (int j = 0; j < data[0].length; j++)
                if (M.data[i][j] != null) data[i][j] = M.data[i][j].clone();
        view = M.view;
        precision = M.precision;
    }

    /**
     * Marks the cell under pixel (x, y) and returns its {row, column}; off the cells it clears the
     * mark and returns {-1, -1}.
     */
    public int[] setBorder(int x, int y, Color color) {
        FontMetrics fm = getFontMetrics(getFont());
        // floorDiv rounds down, so a pixel in the top or left margin gives -1 rather than 0: with
        // a cell height of 24, y = 5 gives floorDiv(-3, 24) = -1.
        int row = Math.floorDiv(y - PAD, cellHeight(fm));
        int column = Math.floorDiv(x - PAD, cellWidth(fm));
        if (row < 0 || column < 0 || row >= getRowDim() || column >= getColumnDim()) row = column = -1;
        setBorderByIndex(row, column, color);
        return new int[] { row, column };
    }

    public void setBorderByIndex(int row, int column, Color color) {
        setRowBorder(row, column, column + 1, color);
    }

    /**
     * Marks the cells of the row from fromColumn up to, not including, toColumn; a negative index
     * clears the mark.
     */
    public void setRowBorder(int row, int fromColumn, int toColumn, Color color) {
        // Only a negative fromColumn clears the mark; other out-of-range values are kept and
        // skipped by paintComponent.
        markRow = fromColumn < 0 ? -1 : row;
        markFrom = fromColumn;
        markTo = toColumn;
        markColor = color == null ? HIGHLIGHT : color;
        repaint();
    }

    private void changed() {
        // Revalidation is needed because the preferred size follows the widest entry.
        revalidate();
        repaint();
    }

    private int cellWidth(FontMetrics fm) {
        // All cells share one width: the widest entry text, at least that of "0000", plus PAD on
        // both sides.
        int width = fm.stringWidth("0000");
        for (MyNumber[] row : data)
            for (MyNumber n : row)
                if (n != null) width = Math.max(width, fm.stringWidth(n.toString()));
        return width + 2 * PAD;
    }

    private int cellHeight(FontMetrics fm) {
        return fm.getHeight() + PAD;
    }

    @Override
    public Dimension getPreferredSize() {
        FontMetrics fm = getFontMetrics(getFont());
        // For 2 rows and 3 columns with 40 by 24 cells: 16 + 120 = 136 wide and 16 + 48 = 64 high.
        return new Dimension(2 * PAD + getColumnDim() * cellWidth(fm), 2 * PAD + getRowDim() * cellHeight(fm));
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The panel is opaque, so it fills its whole area itself.
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(getFont());
        FontMetrics fm = g.getFontMetrics();
        int w = cellWidth(fm), h = cellHeight(fm);
        int right = PAD + getColumnDim() * w, bottom = PAD + getRowDim() * h;
        g.setColor(Color.BLACK);
        for (int i = 0; i < getRowDim(); i++) {
            for (int j = 0; j < getColumnDim(); j++) {
                String s = data[i][j] == null ? "" : data[i][j].toString();
                // Right-aligned: the text ends PAD before the cell's right edge PAD + (j + 1) * w,
                // and its baseline lies PAD/2 below the cell top plus the ascent.
                g.drawString(s, PAD + (j + 1) * w - PAD - fm.stringWidth(s), PAD + i * h + PAD / 2 + fm.getAscent());
            }
        }
        // Left bracket: a vertical line at x = PAD/2 with ticks reaching to PAD at top and bottom;
        // the right bracket mirrors it at right + PAD/2.
        g.drawLine(PAD / 2, PAD / 2, PAD / 2, bottom + PAD / 2);
        g.drawLine(PAD / 2, PAD / 2, PAD, PAD / 2);
        g.drawLine(PAD / 2, bottom + PAD / 2, PAD, bottom + PAD / 2);
        g.drawLine(right + PAD / 2, PAD / 2, right + PAD / 2, bottom + PAD / 2);
        g.drawLine(right, PAD / 2, right + PAD / 2, PAD / 2);
        g.drawLine(right, bottom + PAD / 2, right + PAD / 2, bottom + PAD / 2);
        if (markRow >= 0 && markRow < getRowDim() && markTo > markFrom) {
            g.setColor(markColor);
            // Width and height less 1 keep the frame inside the marked cells.
            g.drawRect(PAD + markFrom * w, PAD + markRow * h, (markTo - markFrom) * w - 1, h - 1);
        }
    }

    /**
     * The entries row by row.
     */
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        for (MyNumber[] row : data) {
            for (MyNumber n : row) s.append(n).append('\t');
            s.append('\n');
        }
        return s.toString();
    }
}
