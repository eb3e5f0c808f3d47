/*
 * Keeps fixed int tables, one per attribute set, with no behavior of its own; callers pass an
 * array and then read each result by its position in that array. Many ids recur across arrays, but
 * the arrays are independent, so a change to one never carries into another.
 */
package ui.attr;

// Attribute id arrays used when obtaining styled attributes.
public abstract class ThemeAttrs {
    /**
     * Ids are in ascending order, as styled-attribute lookup expects, and the same holds for every
     * array below; inserting or removing an id shifts the position of every id after it.
     */
    public static final int[] styleableSetA = {
        16843039, 16843040, 16843840, 2130968660, 2130968683, 2130968684, 2130968685,
        2130968686, 2130968687, 2130968689, 2130968690, 2130968691, 2130968692, 2130969151, 2130969347, 2130969348,
        2130969349, 2130969494, 2130969496, 2130969497, 2130969500, 2130969593, 2130969601, 2130969606
    };

    /**
     * Shares its first id with styleableSetQ and styleableSetAA, yet index 0 is the only position
     * where the three agree.
     */
    public static final int[] styleableSetB = {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968763,
        2130968764, 2130968768, 2130968769, 2130968772, 2130968773, 2130968774, 2130968776, 2130968777, 2130968778,
        2130968779, 2130968780, 2130968781, 2130968782, 2130968787, 2130968788, 2130968789, 2130968791, 2130968806,
        2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130969050, 2130969163, 2130969177,
        2130969182, 2130969569, 2130969593, 2130969601, 2130969611, 2130969774, 2130969789
    };

    public static final int[] styleableSetC = { 2130968802, 2130968805 };

    public static final int[] styleableSetD = {
        2130968803, 2130969378, 2130969591
    };

    public static final int[] styleableSetE = { 2130968681, 2130968682 };

    /**
     * Holds only the first id of styleableSetE, so index 0 names the same attribute in both.
     */
    public static final int[] styleableSetF = { 2130968681 };

    public static final int[] styleableSetG = { 16843017, 16843264, 2130969147 };

    public static final int[] styleableSetH = {
        16843296, 16843916, 2130969619,
        2130969620, 2130969621, 2130969622
    };

    /**
     * Ids at indexes 1 to 4 are the first four of styleableSetL, where they sit at 0 to 3, so a
     * shared attribute is read at a different index in each.
     */
    public static final int[] styleableSetI = {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661,
        2130968920, 2130969032, 2130969176, 2130969178, 2130969179, 2130969180, 2130969183, 2130969184, 2130969569,
        2130969593, 2130969601, 2130969668, 2130969669, 2130969834
    };

    public static final int[] styleableSetJ = {
        16842766, 2130968761, 2130969590,
        2130969626
    };

    public static final int[] styleableSetK = {
        16843277, 2130968975, 2130968976, 2130968977, 2130968978, 2130969478, 2130969554,
        2130969903, 2130969904, 2130969905
    };

    public static final int[] styleableSetL = {
        16843191, 16843192, 16843193, 16843194, 2130969210, 2130969222, 2130969223,
        2130969230, 2130969231, 2130969235
    };

    public static final int[] styleableSetM = {
        16843015, 2130968725, 2130968727, 2130968729, 2130968730, 2130968734, 2130968754,
        2130968770, 2130969053, 2130969060, 2130969873
    };

    /**
     * Both ids also appear in styleableSetM, at indexes 5 and 10, while here they are at 0 and 1.
     */
    public static final int[] styleableSetN = { 2130968734, 2130969873 };

    /**
     * This exact pair recurs in styleableSetA, styleableSetB, styleableSetI, styleableSetV,
     * styleableSetW and styleableSetZ; in V and W it fills the last two positions.
     */
    public static final int[] styleableSetO = { 2130969593, 2130969601 };

    public static final int[] styleableSetP = {
        16843958, 16844159, 2130969324
    };

    /**
     * Differs from styleableSetP only at index 0; indexes 1 and 2 hold the same ids in both.
     */
    public static final int[] styleableSetQ = {
        16842804, 16844159, 2130969324
    };

    public static final int[] styleableSetR = {
        2130969343, 2130969345, 2130969471,
        2130969677, 2130969820
    };

    public static final int[] styleableSetS = { 2130969378 };

    public static final int[] styleableSetT = { 2130968688 };

    public static final int[] styleableSetU = {
        2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968921, 2130968922,
        2130968923, 2130968924, 2130968925
    };

    /**
     * Indexes 0 to 4 match styleableSetA exactly; from index 5 on, the two arrays diverge.
     */
    public static final int[] styleableSetV = {
        16843039, 16843040, 16843840, 2130968660, 2130968683, 2130968914, 2130969593,
        2130969601
    };

    public static final int[] styleableSetW = {
        16843039, 2130968612, 2130968635, 2130968657, 2130968660, 2130968661, 2130969032,
        2130969397, 2130969593, 2130969601
    };

    public static final int[] styleableSetX = {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
        16843107, 16843108, 16843692, 16844165, 2130969134, 2130969143, 2130969729, 2130969784
    };

    public static final int[] styleableSetY = { 2130969779 };

    /**
     * Longest set, with runs of consecutive ids; each added value must still be placed so that
     * ascending order holds.
     */
    public static final int[] styleableSetZ = {
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968708,
        2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717,
        2130968718, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130969040, 2130969041,
        2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969054, 2130969055, 2130969056,
        2130969057, 2130969058, 2130969059, 2130969061, 2130969062, 2130969065, 2130969158, 2130969159, 2130969160,
        2130969161, 2130969167, 2130969168, 2130969169, 2130969170, 2130969504, 2130969505, 2130969506, 2130969507,
        2130969508, 2130969519, 2130969520, 2130969521, 2130969539, 2130969540, 2130969541, 2130969593, 2130969601,
        2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969681, 2130969682,
        2130969683
    };

    public static final int[] styleableSetAA = {
        16842804, 2130969048, 2130969049
    };
}
