/*
 * Carries one package-visible login type name field and no methods.
 */
package meldatro.emaxio.newlogin.commonDto;

public class TestLoginDto {

    String loginTypeName;
}
