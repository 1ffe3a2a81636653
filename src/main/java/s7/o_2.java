/*
 * Declares an empty class with no members, visible only within package s7.
 */
package s7;

class o_2 {
}
