/*
 * Scores how badly a candidate QR mask leaves a ByteMatrix patterned, and decides which cells each
 * of the eight mask patterns flips. The four rule methods are independent and keep no state. Each
 * one reads the matrix's backing array as [row][column], so y comes first and x second, and
 * returns a penalty where higher means worse. The rules treat a cell holding 1 as dark and 0 as
 * light. getDataMaskBit takes plain coordinates and needs no matrix at all.
 */
package com.a.a.g.c;

import com.google.zxing.qrcode.encoder.ByteMatrix;

final class MaskUtil
{
    // Penalty for runs of five or more same-colored cells, in rows and in columns
    static int applyMaskPenaltyRule1(ByteMatrix matrix)
    {
        // A run is scored once along its row and once more if it also appears along a column, so a
        // cell can add to both totals.
        return applyMaskPenaltyRule1Internal(matrix, true) + applyMaskPenaltyRule1Internal(matrix, false);
    }

    /**
     * The same scan serves both directions. For rows the outer count comes from applyMaskPenaltyRule1() and cells are
     * read [m][n]; for columns the bounds swap and cells are read [n][m].
     */
    private static int applyMaskPenaltyRule1Internal(ByteMatrix matrix, boolean isRow)
    {
        int score = 0;


        // For rows the outer loop walks the height and the inner loop walks the width; for columns
        // the two bounds are swapped.
        int i;
        if (isRow) {
            i = matrix.getHeight();
        }else{
            i = matrix.getWidth();
        }

        int k;

        if (isRow) {
            k = matrix.getWidth();
        }else{
            k = matrix.getHeight();
        }

        byte[][] arrayOfByte = matrix.getArray();

        for (int m = 0; m < i; ++m) {
            // Starting at -1 means the first cell of each line, when it holds 0 or 1, always
            // begins a new run rather than extending one.
            byte bitValue = -1;
            int numSameBitCells = 0;

            for (int n = 0; n < k; ++n) {
                byte matrixBitValue;

                if (isRow) {
                    matrixBitValue = arrayOfByte[m][n];
                }else{
                    matrixBitValue = arrayOfByte[n][m];
                }

                // A run is only scored when a different cell ends it, so the count keeps growing
                // until then.
                if (matrixBitValue == bitValue) {
                    ++numSameBitCells;
                }else {
                    if (numSameBitCells >= 5) {
                        // Five cells in a row score 3 and every extra cell adds 1; a run of 7, for
                        // example, scores 3 + 2 = 5.
                        score += 3 + (numSameBitCells - 5);
                    }

                    // The differing cell becomes the first cell of the next run.
                    numSameBitCells = 1;
                    bitValue = matrixBitValue;
                }
            }

            // A run that reaches the end of the line has no differing cell after it to trigger
            // scoring, so it is scored here.
            if (numSameBitCells >= 5) {
                score += 3 + (numSameBitCells - 5);
            }
        }

        return score;
    }

    // Whether the given mask pattern flips the cell at (x, y)
    static boolean getDataMaskBit(int maskPattern, int x, int y)
    {
        int intermediate;
        switch (maskPattern) {
            case 0:
                // Addition binds tighter than &, so this computes (y + x) & 1.
                intermediate = y + x & 0x1;
                break;
            case 1:
                intermediate = y & 0x1;
                break;
            case 2:
                intermediate = x % 3;
                break;
            case 3:
                intermediate = (y + x) % 3;
                break;
            case 4:
                // Parsed as ((y >>> 1) + x / 3) & 1. For non-negative y, the shift halves y.
                intermediate = (y >>> 1) + x / 3 & 0x1;
                break;
            case 5:
                intermediate = y * x;
                // Unlike cases 6 and 7, this sum is not reduced with & 1, so it is zero only when
                // the product is both a multiple of 3 and even. For x=2, y=3 the product is 6,
                // which gives 0 + 0 = 0 and so a flip.
                intermediate = intermediate % 3 + (intermediate & 0x1);
                break;
            case 6:
                intermediate = y * x;
                // Here the & 1 applies to the whole sum: for x=1, y=1 the product is 1, giving 1 +
                // 1 = 2, and 2 & 1 = 0, so the cell flips.
                intermediate = intermediate % 3 + (intermediate & 0x1) & 0x1;
                break;
            case 7:
                intermediate = y * x % 3 + (y + x & 0x1) & 0x1;
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }

        // A zero intermediate means the mask flips this cell.
        return intermediate == 0;
    }

    // Penalty for 2x2 blocks of the same color
    static int applyMaskPenaltyRule2(ByteMatrix matrix)
    {
        int numSameBitArea = 0;
        byte[][] arrayOfByte = matrix.getArray();
        int i = matrix.getWidth();
        int j = matrix.getHeight();
        // Both loops stop one short so the [m+1][n+1] neighbours stay inside the array. Blocks
        // overlap, so a solid 3x3 area holds four blocks and scores 12.
        for (int m = 0; m < j - 1; ++m) {
            for (int n = 0; n < i - 1; ++n) {
                byte i1 = arrayOfByte[m][n];
                if ((i1 == arrayOfByte[m][(n + 1)]) && (i1 == arrayOfByte[(m + 1)][n]) && (i1 == arrayOfByte[(m + 1)][(n + 1)]))
                    ++numSameBitArea;
            }
        }
        return numSameBitArea * 3;
    }

    // Penalty for finder-like 1:1:3:1:1 patterns with four light cells on either side
    static int applyMaskPenaltyRule3(ByteMatrix matrix)
    {
        int i = 0;
        byte[][] arrayOfByte = matrix.getArray();
        int j = matrix.getWidth();
        int k = matrix.getHeight();

        for (int m = 0; m < k; ++m) {
            for (int n = 0; n < j; ++n) {
                // Horizontal match: dark, light, three dark, light, dark across columns n..n+6. It
                // also needs four light cells either just after (n+7..n+10) or just before
                // (n-4..n-1). A match with light cells on both sides still adds 40 only once.
                if ((n + 6 < j) && (arrayOfByte[m][n] == 1) && (arrayOfByte[m][(n + 1)] == 0) && (arrayOfByte[m][(n + 2)] == 1) && (arrayOfByte[m][(n + 3)] == 1) && (arrayOfByte[m][(n + 4)] == 1) && (arrayOfByte[m][(n + 5)] == 0) && (arrayOfByte[m][(n + 6)] == 1) && (((n + 10 < j) && (arrayOfByte[m][(n + 7)] == 0) && (arrayOfByte[m][(n + 8)] == 0) && (arrayOfByte[m][(n + 9)] == 0) && (arrayOfByte[m][(n + 10)] == 0)) || ((n - 4 >= 0) && (arrayOfByte[m][(n - 1)] == 0) && (arrayOfByte[m][(n - 2)] == 0) && (arrayOfByte[m][(n - 3)] == 0) && (arrayOfByte[m][(n - 4)] == 0))))
                    i += 40;

                // The same test down column n, written negated: any failed condition skips the
                // add, so the +40 below runs only on a vertical match.
                if ((m + 6 >= k) || (arrayOfByte[m][n] != 1) || (arrayOfByte[(m + 1)][n] != 0) || (arrayOfByte[(m + 2)][n] != 1) || (arrayOfByte[(m + 3)][n] != 1) || (arrayOfByte[(m + 4)][n] != 1) || (arrayOfByte[(m + 5)][n] != 0) || (arrayOfByte[(m + 6)][n] != 1) || (((m + 10 >= k) || (arrayOfByte[(m + 7)][n] != 0) || (arrayOfByte[(m + 8)][n] != 0) || (arrayOfByte[(m + 9)][n] != 0) || (arrayOfByte[(m + 10)][n] != 0)) && ((m - 4 < 0) || (arrayOfByte[(m - 1)][n] != 0) || (arrayOfByte[(m - 2)][n] != 0) || (arrayOfByte[(m - 3)][n] != 0) || (arrayOfByte[(m - 4)][n] != 0))))
                    continue;

                i += 40;
            }

        }

        return i;
    }

    // Penalty for the deviation of the dark cell ratio from one half
    static int applyMaskPenaltyRule4(ByteMatrix matrix)
    {
        int numDarkCells = 0;
        byte[][] arrayOfByte = matrix.getArray();
        int i = matrix.getWidth();
        int j = matrix.getHeight();

        for (int m = 0; m < j; ++m) {
            byte[] arrayOfByte2 = arrayOfByte[m];
            for (int n = 0; n < i; ++n) {
                int v = arrayOfByte2[n];
                if (v == 1)
                    ++numDarkCells;
            }
        }
        int i2 = matrix.getHeight() * matrix.getWidth();
        double d1 = (double) numDarkCells / i2;
        // Each full 5% away from one half adds 10. For example, 260 dark cells out of 441 gives a
        // ratio of about 0.590; 0.090 × 20 = 1.8, which truncates to 1, so the penalty is 10.
        return (int)(Math.abs(d1 - 0.5D) * 20.0D) * 10;
    }
}
