/*
 * Carries one page position; the comparator kind 8 in the tests orders these ascending.
 */
package pager;

public class PageInfo {
    public int position;
}
