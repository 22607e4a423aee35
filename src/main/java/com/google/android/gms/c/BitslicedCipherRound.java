/*
 * Runs one fixed sequence of Boolean steps over the words of a shared CipherState, changing them
 * in place. Each step combines two state words with XOR, AND, OR or AND NOT and writes the result
 * back into a state word. Only bitwise operators are used, so every bit position is computed on
 * its own and one call applies the same logic to all bit positions at once. Many words serve as
 * scratch space and are read again after being overwritten, so the steps must run in exactly the
 * written order.
 */
package com.google.android.gms.c;

/**
 * Holds nothing of its own besides the CipherState reference. Two rounds built over the same
 * CipherState therefore act on one shared set of words, and the order in which their process
 * methods are called decides every result.
 */
final class BitslicedCipherRound implements BlockOperation {
    /**
     * Every read and write in process goes through this reference. The field is final, so the
     * round stays tied to the state given at construction, while the words inside that state
     * change on each call.
     */
    final CipherState state;

    /**
     * Keeps the caller's CipherState as it is, with no copy and no null check; a null state only
     * fails when process first reads a word.
     */
    BitslicedCipherRound(CipherState state) {
        this.state = state;
    }

    // Updates the bitsliced state words in place; the arguments are not read.
    @Override
    public final void process(byte[] state, byte[] offset) {
        // The this. prefix is needed throughout because the byte-array parameter named state
        // shadows the field. These opening steps fold slice120 and slice25 into slice160, then
        // fold slice160 into slice148. So slice148 ends as its old value XOR slice120 XOR slice25
        // XOR the old slice160, and slice160 is free to take a fresh value a few steps later.
        this.state.slice160 = this.state.slice120 ^ this.state.slice160;
        this.state.slice160 = this.state.slice160 ^ this.state.slice25;
        this.state.slice148 = this.state.slice160 ^ this.state.slice148;
        // Puts slice150 XOR (slice25 AND slice121) into slice121 while slice150 still holds its
        // incoming value. slice150 is reassigned to slice1 XOR slice55 right after, so moving
        // these two steps below that would change slice121.
        this.state.slice121 = this.state.slice25 & this.state.slice121;
        this.state.slice121 = this.state.slice150 ^ this.state.slice121;
        this.state.slice150 = this.state.slice1 ^ this.state.slice55;
        this.state.slice160 = this.state.slice150 ^ this.state.slice39;
        // (slice39 OR slice150) XOR slice150 equals slice39 AND NOT slice150. A bit with slice39 =
        // 1 and slice150 = 0 gives 1 XOR 0 = 1, and slice150 = 1 gives 1 XOR 1 = 0 whatever
        // slice39 is. That masked value is then XORed into slice73.
        this.state.slice120 = this.state.slice39 | this.state.slice150;
        this.state.slice120 = this.state.slice150 ^ this.state.slice120;
        this.state.slice73 = this.state.slice120 ^ this.state.slice73;
        // The same OR is computed again because the step above overwrote slice120 with the XOR.
        // The fresh copy is masked by NOT slice63, XORed with slice155 and folded into slice145.
        this.state.slice120 = this.state.slice39 | this.state.slice150;
        this.state.slice120 = this.state.slice120 & ~this.state.slice63;
        this.state.slice120 = this.state.slice155 ^ this.state.slice120;
        this.state.slice145 = this.state.slice120 ^ this.state.slice145;
        // Builds a nested chain in slice120: slice73 XOR (slice47 OR (slice138 XOR (slice63 OR
        // (slice55 XOR (slice1 AND NOT slice39))))). It reads slice73 as updated above, and
        // slice73 is reused as scratch only after this chain ends.
        this.state.slice120 = this.state.slice1 & ~this.state.slice39;
        this.state.slice120 = this.state.slice55 ^ this.state.slice120;
        this.state.slice120 = this.state.slice63 | this.state.slice120;
        this.state.slice120 = this.state.slice138 ^ this.state.slice120;
        this.state.slice120 = this.state.slice47 | this.state.slice120;
        this.state.slice120 = this.state.slice73 ^ this.state.slice120;
        // slice73 becomes slice121 XOR (slice63 AND NOT (slice147 XOR ((slice1 XOR slice17) AND
        // slice25))), using the slice121 made at the top of the method. The result is XORed into
        // slice99, and the new slice99 into slice26, so slice26 takes on both changes. Because
        // these are XOR updates of a word with itself, repeating one would cancel its term.
        this.state.slice73 = this.state.slice1 ^ this.state.slice17;
        this.state.slice73 = this.state.slice73 & this.state.slice25;
        this.state.slice73 = this.state.slice147 ^ this.state.slice73;
        this.state.slice73 = this.state.slice63 & ~this.state.slice73;
        this.state.slice73 = this.state.slice121 ^ this.state.slice73;
        this.state.slice99 = this.state.slice73 ^ this.state.slice99;
        this.state.slice26 = this.state.slice99 ^ this.state.slice26;
        // With slice26 settled for now, two masks over slice42 are taken from it: slice26 AND NOT
        // slice42 into slice99, and slice42 OR slice26 into slice73. Neither word is read again
        // until the block driven by slice4.
        this.state.slice99 = this.state.slice26 & ~this.state.slice42;
        this.state.slice73 = this.state.slice42 | this.state.slice26;
        // slice147 was consumed as an input above and is now reused for slice55 AND slice1. The
        // next steps derive slice138 = (slice141 XOR (slice147 AND slice63)) AND NOT slice47,
        // again overwriting a word whose earlier content has already been read.
        this.state.slice147 = this.state.slice55 & this.state.slice1;
        this.state.slice138 = this.state.slice147 & this.state.slice63;
        this.state.slice138 = this.state.slice141 ^ this.state.slice138;
        this.state.slice138 = this.state.slice138 & ~this.state.slice47;
        // slice135 absorbs slice55 AND slice1, is XORed into slice70, and slice70 is widened by OR
        // with slice47. slice135 is then rebuilt as slice160 XOR (slice63 OR (slice150 XOR
        // (slice147 AND NOT slice39))). Here slice160 is still slice1 XOR slice55 XOR slice39, and
        // slice150 is still slice1 XOR slice55.
        this.state.slice135 = this.state.slice147 ^ this.state.slice135;
        this.state.slice70 = this.state.slice135 ^ this.state.slice70;
        this.state.slice70 = this.state.slice47 | this.state.slice70;
        this.state.slice135 = this.state.slice147 & ~this.state.slice39;
        this.state.slice135 = this.state.slice150 ^ this.state.slice135;
        this.state.slice135 = this.state.slice63 | this.state.slice135;
        this.state.slice135 = this.state.slice160 ^ this.state.slice135;
        // slice85 becomes slice72 XOR ((slice135 XOR slice85) OR slice31) and is XORed into
        // slice58. Once slice58 is updated, slice85 and slice72 are reused for slice42 AND NOT
        // slice58 and for slice26 AND NOT slice58.
        this.state.slice85 = this.state.slice135 ^ this.state.slice85;
        this.state.slice85 = this.state.slice85 | this.state.slice31;
        this.state.slice85 = this.state.slice72 ^ this.state.slice85;
        this.state.slice58 = this.state.slice85 ^ this.state.slice58;
        this.state.slice85 = this.state.slice42 & ~this.state.slice58;
        this.state.slice72 = this.state.slice26 & ~this.state.slice58;
        this.state.slice135 = this.state.slice39 | this.state.slice147;
        this.state.slice135 = this.state.slice91 ^ this.state.slice135;
        // (slice147 AND NOT slice39) XOR slice147 is slice147 AND slice39. Where slice147 = 1 and
        // slice39 = 0, the operands are 1 and 1 and cancel. Where slice39 = 1, the first operand
        // is 0 and slice147 passes through. slice91 was read as an input just above, so this reuse
        // must stay after it.
        this.state.slice91 = this.state.slice147 & ~this.state.slice39;
        this.state.slice91 = this.state.slice147 ^ this.state.slice91;
        // slice150 becomes slice89 XOR (slice91 AND NOT slice63). It feeds slice138 = slice120 XOR
        // ((slice150 XOR slice138) OR slice31), using the nested chain held in slice120. The
        // result goes into slice60, which then drives the masks that follow.
        this.state.slice150 = this.state.slice91 & ~this.state.slice63;
        this.state.slice150 = this.state.slice89 ^ this.state.slice150;
        this.state.slice138 = this.state.slice150 ^ this.state.slice138;
        this.state.slice138 = this.state.slice138 | this.state.slice31;
        this.state.slice138 = this.state.slice120 ^ this.state.slice138;
        this.state.slice60 = this.state.slice138 ^ this.state.slice60;
        // From here slice60 is combined with slice6, slice14 and slice38. For slice120, slice6 AND
        // NOT slice60 AND slice14 is XORed onto slice60. That term is 0 wherever slice60 is 1, so
        // those bits stay 1, while a bit with slice60 = 0, slice6 = 1 and slice14 = 1 becomes 1.
        this.state.slice138 = this.state.slice6 & this.state.slice60;
        this.state.slice120 = this.state.slice6 & ~this.state.slice60;
        this.state.slice120 = this.state.slice120 & this.state.slice14;
        this.state.slice120 = this.state.slice60 ^ this.state.slice120;
        this.state.slice111 = this.state.slice60 ^ this.state.slice111;
        // slice89 and slice150 both get slice6 AND slice60 AND NOT slice38. slice89 keeps that
        // value until slice30 is known. slice150 is turned into slice60 XOR it and XORed into
        // slice161, then rebuilt as slice60 XOR (that value AND NOT slice14).
        this.state.slice150 = this.state.slice60 & ~this.state.slice38;
        this.state.slice89 = this.state.slice6 & this.state.slice150;
        this.state.slice150 = this.state.slice6 & this.state.slice150;
        this.state.slice150 = this.state.slice60 ^ this.state.slice150;
        this.state.slice161 = this.state.slice150 ^ this.state.slice161;
        this.state.slice150 = this.state.slice150 & ~this.state.slice14;
        this.state.slice150 = this.state.slice60 ^ this.state.slice150;
        // (slice6 AND slice141) XOR slice141 leaves slice141 AND NOT slice6, so slice155 ends as
        // slice38 AND NOT slice60 AND NOT slice6 AND NOT slice14. slice141 is then reused for
        // slice111 XOR (slice14 AND NOT (slice6 AND slice38 AND NOT slice60)).
        this.state.slice141 = this.state.slice38 & ~this.state.slice60;
        this.state.slice155 = this.state.slice6 & this.state.slice141;
        this.state.slice155 = this.state.slice141 ^ this.state.slice155;
        this.state.slice155 = this.state.slice155 & ~this.state.slice14;
        this.state.slice141 = this.state.slice6 & this.state.slice141;
        this.state.slice141 = this.state.slice14 & ~this.state.slice141;
        this.state.slice141 = this.state.slice111 ^ this.state.slice141;
        // slice111 is now slice38 OR slice60, so slice111 AND NOT slice60 reduces to slice38 AND
        // NOT slice60. slice132 thus becomes slice111 XOR (slice6 AND NOT (slice38 AND NOT
        // slice60)). slice106 and slice138 read the same OR before slice111 is reassigned to
        // slice38 AND slice60.
        this.state.slice111 = this.state.slice38 | this.state.slice60;
        this.state.slice106 = this.state.slice6 & ~this.state.slice111;
        this.state.slice138 = this.state.slice111 ^ this.state.slice138;
        this.state.slice138 = this.state.slice14 & ~this.state.slice138;
        this.state.slice132 = this.state.slice111 & ~this.state.slice60;
        this.state.slice132 = this.state.slice6 & ~this.state.slice132;
        this.state.slice132 = this.state.slice111 ^ this.state.slice132;
        this.state.slice111 = this.state.slice38 & this.state.slice60;
        this.state.slice97 = this.state.slice111 ^ this.state.slice6;
        this.state.slice97 = this.state.slice14 | this.state.slice97;
        // With slice111 = slice38 AND slice60, slice60 AND NOT slice111 simplifies to slice60 AND
        // NOT slice38. slice6 AND NOT that value makes slice110 and, with slice14, slice66.
        // slice108 itself then becomes slice111 XOR (slice6 AND NOT slice108).
        this.state.slice108 = this.state.slice60 & ~this.state.slice111;
        this.state.slice110 = this.state.slice6 & ~this.state.slice108;
        this.state.slice66 = this.state.slice110 & this.state.slice14;
        this.state.slice110 = this.state.slice14 | this.state.slice110;
        // slice110 and slice92 both take slice159 as an input before slice159 is reassigned to
        // slice38 XOR slice60. Moving that reassignment earlier would change both.
        this.state.slice110 = this.state.slice159 ^ this.state.slice110;
        this.state.slice108 = this.state.slice6 & ~this.state.slice108;
        this.state.slice108 = this.state.slice111 ^ this.state.slice108;
        this.state.slice97 = this.state.slice108 ^ this.state.slice97;
        this.state.slice92 = this.state.slice111 ^ this.state.slice92;
        this.state.slice92 = this.state.slice14 & this.state.slice92;
        this.state.slice92 = this.state.slice159 ^ this.state.slice92;
        // slice159 = slice38 XOR slice60 gives slice136 = slice111 XOR (slice6 AND NOT slice159),
        // which is folded into slice138. slice159 then absorbs slice6 and is XORed into slice66.
        // slice66 ends as (slice14 AND slice6 AND NOT (slice60 AND NOT slice38)) XOR slice38 XOR
        // slice60 XOR slice6.
        this.state.slice159 = this.state.slice38 ^ this.state.slice60;
        this.state.slice136 = this.state.slice6 & ~this.state.slice159;
        this.state.slice136 = this.state.slice111 ^ this.state.slice136;
        this.state.slice138 = this.state.slice136 ^ this.state.slice138;
        this.state.slice159 = this.state.slice159 ^ this.state.slice6;
        this.state.slice66 = this.state.slice159 ^ this.state.slice66;
        // slice157 = slice145 XOR ((slice109 XOR (slice47 OR (slice91 XOR slice157))) AND NOT
        // slice31). Here slice91 is slice147 AND slice39, and slice145 carries the update made
        // near the top. The result is XORed into slice10.
        this.state.slice157 = this.state.slice91 ^ this.state.slice157;
        this.state.slice157 = this.state.slice47 | this.state.slice157;
        this.state.slice157 = this.state.slice109 ^ this.state.slice157;
        this.state.slice157 = this.state.slice157 & ~this.state.slice31;
        this.state.slice157 = this.state.slice145 ^ this.state.slice157;
        this.state.slice10 = this.state.slice157 ^ this.state.slice10;
        // slice147 still equals slice55 AND slice1, so slice55 AND NOT slice147 reduces to slice55
        // AND NOT slice1. A bit with slice55 = 1 and slice1 = 1 gives 0, and slice55 = 1 with
        // slice1 = 0 gives 1. The value is ORed with slice39 and XORed with slice154.
        this.state.slice147 = this.state.slice55 & ~this.state.slice147;
        this.state.slice147 = this.state.slice39 | this.state.slice147;
        this.state.slice147 = this.state.slice154 ^ this.state.slice147;
        // slice154 becomes slice160 XOR (slice63 AND NOT slice147) and goes into slice64. slice147
        // takes the opposite mask, slice147 AND NOT slice63, XORed with slice135. slice64 must be
        // updated before slice70 reads it, and slice70 is then XORed into slice8.
        this.state.slice154 = this.state.slice63 & ~this.state.slice147;
        this.state.slice154 = this.state.slice160 ^ this.state.slice154;
        this.state.slice64 = this.state.slice154 ^ this.state.slice64;
        this.state.slice147 = this.state.slice147 & ~this.state.slice63;
        this.state.slice147 = this.state.slice135 ^ this.state.slice147;
        this.state.slice70 = this.state.slice147 ^ this.state.slice70;
        this.state.slice70 = this.state.slice70 & ~this.state.slice31;
        this.state.slice70 = this.state.slice64 ^ this.state.slice70;
        this.state.slice8 = this.state.slice70 ^ this.state.slice8;
        // The fresh slice8 and slice32 are spread across several words. slice64, slice154 and
        // slice157 each get slice8 AND slice32. slice70 and slice145 each get slice8 AND NOT
        // slice32. slice147 and slice135 each get slice8 AND slice32 AND NOT slice24. Later steps
        // change each of these copies separately.
        this.state.slice70 = this.state.slice8 & ~this.state.slice32;
        this.state.slice64 = this.state.slice8 & this.state.slice32;
        this.state.slice147 = this.state.slice64 & ~this.state.slice24;
        this.state.slice135 = this.state.slice64 & ~this.state.slice24;
        this.state.slice154 = this.state.slice8 & this.state.slice32;
        // slice32 XOR (slice8 AND NOT slice32) equals slice8 OR slice32, since the two operands
        // never have a 1 in the same bit. slice8 = 1 with slice32 = 0 gives 0 XOR 1 = 1, and
        // slice32 = 1 gives 1 XOR 0 = 1.
        this.state.slice160 = this.state.slice8 & ~this.state.slice32;
        this.state.slice160 = this.state.slice32 ^ this.state.slice160;
        this.state.slice157 = this.state.slice8 & this.state.slice32;
        this.state.slice145 = this.state.slice8 & ~this.state.slice32;
        // slice109 = slice9 AND NOT slice1 is used twice. Here it passes through slice126 (masked
        // by NOT slice63 and XORed with slice121) into slice151 and then slice30. Later it is
        // XORed into slice67, before slice109 is reused.
        this.state.slice109 = this.state.slice9 & ~this.state.slice1;
        this.state.slice126 = this.state.slice109 ^ this.state.slice126;
        this.state.slice126 = this.state.slice126 & ~this.state.slice63;
        this.state.slice126 = this.state.slice121 ^ this.state.slice126;
        this.state.slice151 = this.state.slice126 ^ this.state.slice151;
        this.state.slice30 = this.state.slice151 ^ this.state.slice30;
        // slice30 now settles three pending values. slice89, slice132 and slice155 are each ORed
        // with slice30 and XORed with a partner from the slice60 group: slice120, slice108 and
        // slice97. Where slice30 is 1 the result is the partner's complement, and where it is 0 it
        // is the partner XOR the pending value. slice108 and slice97 are read here before being
        // reused.
        this.state.slice89 = this.state.slice30 | this.state.slice89;
        this.state.slice89 = this.state.slice120 ^ this.state.slice89;
        this.state.slice132 = this.state.slice30 | this.state.slice132;
        this.state.slice132 = this.state.slice108 ^ this.state.slice132;
        this.state.slice155 = this.state.slice30 | this.state.slice155;
        this.state.slice155 = this.state.slice97 ^ this.state.slice155;
        this.state.slice143 = this.state.slice30 ^ this.state.slice143;
        // slice97 = slice0 OR slice30 gives slice108 = slice0 AND NOT slice30, because removing
        // the slice30 bits from the OR leaves only slice0 bits outside it. slice97 XOR (slice54
        // AND NOT slice97) is slice0 OR slice30 OR slice54, since the XORed terms never overlap.
        this.state.slice97 = this.state.slice0 | this.state.slice30;
        this.state.slice108 = this.state.slice97 & ~this.state.slice30;
        this.state.slice120 = this.state.slice54 & ~this.state.slice108;
        this.state.slice120 = this.state.slice0 ^ this.state.slice120;
        this.state.slice151 = this.state.slice54 & ~this.state.slice97;
        this.state.slice151 = this.state.slice97 ^ this.state.slice151;
        this.state.slice126 = this.state.slice54 & ~this.state.slice97;
        // slice121 = slice0 AND slice30 is combined with slice54 in three ways. slice91 gets
        // slice0 XOR (slice54 AND slice121), slice159 gets the bare product, and slice136 gets
        // slice30 XOR the product. The earlier contents of all four words have already been read.
        this.state.slice121 = this.state.slice0 & this.state.slice30;
        this.state.slice91 = this.state.slice54 & this.state.slice121;
        this.state.slice91 = this.state.slice0 ^ this.state.slice91;
        this.state.slice159 = this.state.slice54 & this.state.slice121;
        this.state.slice136 = this.state.slice54 & this.state.slice121;
        this.state.slice136 = this.state.slice30 ^ this.state.slice136;
        // slice81 = slice0 AND NOT slice30 feeds six words before it is replaced by slice54 AND
        // slice81. slice126 absorbs it. slice119 and slice96 take slice54 AND slice81. slice77
        // takes slice81 XOR slice54. slice87 and slice163 take slice30 XOR and slice121 XOR that
        // product. Replacing slice81 earlier would change each of these.
        this.state.slice81 = this.state.slice0 & ~this.state.slice30;
        this.state.slice126 = this.state.slice81 ^ this.state.slice126;
        this.state.slice119 = this.state.slice54 & this.state.slice81;
        this.state.slice77 = this.state.slice81 ^ this.state.slice54;
        this.state.slice87 = this.state.slice54 & this.state.slice81;
        this.state.slice87 = this.state.slice30 ^ this.state.slice87;
        this.state.slice96 = this.state.slice54 & this.state.slice81;
        this.state.slice163 = this.state.slice54 & this.state.slice81;
        this.state.slice163 = this.state.slice121 ^ this.state.slice163;
        this.state.slice81 = this.state.slice54 & this.state.slice81;
        // slice111 (slice38 AND slice60) is masked by NOT slice30 and XORed with slice106. At this
        // point slice106 still holds slice6 AND NOT (slice38 OR slice60). slice106 is rebuilt
        // right after as slice121 XOR (slice54 AND slice30).
        this.state.slice111 = this.state.slice111 & ~this.state.slice30;
        this.state.slice111 = this.state.slice106 ^ this.state.slice111;
        this.state.slice106 = this.state.slice54 & this.state.slice30;
        this.state.slice106 = this.state.slice121 ^ this.state.slice106;
        // slice164 = slice30 AND NOT slice0 mirrors slice81. It is XORed into slice119 first and
        // only then narrowed to slice54 AND slice164, so slice119 receives the unnarrowed mask.
        this.state.slice164 = this.state.slice30 & ~this.state.slice0;
        this.state.slice119 = this.state.slice164 ^ this.state.slice119;
        this.state.slice164 = this.state.slice54 & this.state.slice164;
        // The remaining values from the slice60 group are settled against slice30. slice138 is
        // ORed with slice30 and XORed with slice141. slice161 and slice110 are masked by NOT
        // slice30 and XORed with slice92 and slice66. slice141 is read here before being reused
        // for slice0 XOR (slice54 AND slice30).
        this.state.slice138 = this.state.slice30 | this.state.slice138;
        this.state.slice138 = this.state.slice141 ^ this.state.slice138;
        this.state.slice141 = this.state.slice54 & this.state.slice30;
        this.state.slice141 = this.state.slice0 ^ this.state.slice141;
        this.state.slice161 = this.state.slice161 & ~this.state.slice30;
        this.state.slice161 = this.state.slice92 ^ this.state.slice161;
        this.state.slice110 = this.state.slice110 & ~this.state.slice30;
        this.state.slice110 = this.state.slice66 ^ this.state.slice110;
        // slice66 = slice0 XOR slice30 is read three times before it is replaced by slice0 XOR
        // (slice54 AND NOT slice66). For a bit with slice0 = 1, slice30 = 0 and slice54 = 1, the
        // inner XOR is 1, slice54 AND NOT 1 is 0, and the final slice66 is 1 XOR 0 = 1.
        this.state.slice66 = this.state.slice0 ^ this.state.slice30;
        this.state.slice92 = this.state.slice54 & ~this.state.slice66;
        this.state.slice164 = this.state.slice66 ^ this.state.slice164;
        this.state.slice96 = this.state.slice66 ^ this.state.slice96;
        this.state.slice66 = this.state.slice54 & ~this.state.slice66;
        this.state.slice66 = this.state.slice0 ^ this.state.slice66;
        this.state.slice150 = this.state.slice150 & ~this.state.slice30;
        this.state.slice150 = this.state.slice83 ^ this.state.slice150;
        // slice109 still holds slice9 AND NOT slice1. It is chained through slice67 and slice122
        // into slice95. slice95 becomes slice13 XOR (slice33 AND NOT (slice122 XOR slice95)) and
        // is XORed into slice40. slice13 and slice95 are read here before the masks below
        // overwrite them.
        this.state.slice67 = this.state.slice109 ^ this.state.slice67;
        this.state.slice122 = this.state.slice67 ^ this.state.slice122;
        this.state.slice95 = this.state.slice122 ^ this.state.slice95;
        this.state.slice95 = this.state.slice33 & ~this.state.slice95;
        this.state.slice95 = this.state.slice13 ^ this.state.slice95;
        this.state.slice40 = this.state.slice95 ^ this.state.slice40;
        // slice95 and slice13 both receive slice24 AND NOT slice40, and slice122 and slice67 both
        // receive slice40 OR slice24. The copies are changed separately later: slice13 and slice67
        // absorb slice88 in the slice2 group, while slice95 and slice122 are combined with other
        // terms and with slice32.
        this.state.slice95 = this.state.slice24 & ~this.state.slice40;
        this.state.slice13 = this.state.slice24 & ~this.state.slice40;
        this.state.slice122 = this.state.slice40 | this.state.slice24;
        this.state.slice67 = this.state.slice40 | this.state.slice24;
        // (slice17 OR slice1) XOR slice1 is slice17 AND NOT slice1, since slice1 = 1 always
        // cancels the OR to 0. The result is ANDed with slice25, XORed with slice156 and with
        // slice90, and gated as slice33 AND NOT. It is then XORed with slice148 from the opening
        // lines and finally with slice12.
        this.state.slice109 = this.state.slice17 | this.state.slice1;
        this.state.slice109 = this.state.slice1 ^ this.state.slice109;
        this.state.slice109 = this.state.slice109 & this.state.slice25;
        this.state.slice109 = this.state.slice156 ^ this.state.slice109;
        this.state.slice90 = this.state.slice109 ^ this.state.slice90;
        this.state.slice90 = this.state.slice33 & ~this.state.slice90;
        this.state.slice90 = this.state.slice148 ^ this.state.slice90;
        this.state.slice12 = this.state.slice90 ^ this.state.slice12;
        // slice104 becomes slice139 XOR (slice104 AND NOT slice2). slice80 becomes slice124 XOR
        // (slice56 OR (slice104 XOR slice80)) and is XORed into slice37, which selects in the
        // pairs that follow.
        this.state.slice104 = this.state.slice104 & ~this.state.slice2;
        this.state.slice104 = this.state.slice139 ^ this.state.slice104;
        this.state.slice80 = this.state.slice104 ^ this.state.slice80;
        this.state.slice80 = this.state.slice56 | this.state.slice80;
        this.state.slice80 = this.state.slice124 ^ this.state.slice80;
        this.state.slice37 = this.state.slice80 ^ this.state.slice37;
        // Each pair below is a selector on slice37: a word, or its complement, is ANDed with
        // slice37 and XORed with a partner. Where slice37 is 0 the result is the partner; where it
        // is 1 it is the partner XOR that word. So wherever slice37 is 0, slice68 ORed with
        // slice61 gives slice18 OR slice61.
        this.state.slice68 = this.state.slice37 & this.state.slice68;
        this.state.slice68 = this.state.slice18 ^ this.state.slice68;
        this.state.slice68 = this.state.slice68 | this.state.slice61;
        // slice18 reads the incoming slice75. slice75 is replaced by slice37 AND slice75 further
        // down, so this step must stay ahead of that one.
        this.state.slice18 = this.state.slice37 & this.state.slice75;
        this.state.slice18 = this.state.slice65 ^ this.state.slice18;
        this.state.slice18 = this.state.slice130 | this.state.slice18;
        this.state.slice140 = this.state.slice37 & this.state.slice140;
        this.state.slice140 = this.state.slice94 ^ this.state.slice140;
        this.state.slice78 = this.state.slice37 & ~this.state.slice78;
        this.state.slice78 = this.state.slice128 ^ this.state.slice78;
        this.state.slice74 = this.state.slice37 & this.state.slice74;
        this.state.slice74 = this.state.slice76 ^ this.state.slice74;
        this.state.slice74 = this.state.slice74 | this.state.slice61;
        // slice76 reads slice118 through slice37 AND NOT slice118 and is XORed into slice18.
        // slice118 keeps its incoming value until a later gated step of the same form rebuilds it
        // with slice133.
        this.state.slice76 = this.state.slice37 & ~this.state.slice118;
        this.state.slice76 = this.state.slice79 ^ this.state.slice76;
        this.state.slice18 = this.state.slice76 ^ this.state.slice18;
        this.state.slice75 = this.state.slice37 & this.state.slice75;
        this.state.slice75 = this.state.slice144 ^ this.state.slice75;
        this.state.slice75 = this.state.slice130 | this.state.slice75;
        this.state.slice125 = this.state.slice37 & this.state.slice125;
        this.state.slice125 = this.state.slice71 ^ this.state.slice125;
        this.state.slice125 = this.state.slice125 & ~this.state.slice61;
        // slice84 = slice69 XOR (slice37 AND NOT slice84) is added to slice68, and slice68 to
        // slice16. Where slice37 is 1 and slice84 is 0, this gives slice69 XOR 1, the complement
        // of slice69.
        this.state.slice84 = this.state.slice37 & ~this.state.slice84;
        this.state.slice84 = this.state.slice69 ^ this.state.slice84;
        this.state.slice68 = this.state.slice84 ^ this.state.slice68;
        this.state.slice16 = this.state.slice68 ^ this.state.slice16;
        // The new slice16 is combined with slice8, slice32, slice24 and slice0 into many terms.
        // slice68 = slice32 AND slice16 is XORed with slice157 (slice8 AND slice32), giving
        // slice32 AND (slice16 XOR slice8), which is then ORed with slice24.
        this.state.slice68 = this.state.slice32 & this.state.slice16;
        this.state.slice157 = this.state.slice68 ^ this.state.slice157;
        this.state.slice157 = this.state.slice24 | this.state.slice157;
        // slice32 AND NOT (slice32 AND slice16) is slice32 AND NOT slice16. After slice8 AND NOT
        // that value is taken and XORed with slice68, slice84 holds slice68 XOR (slice8 AND NOT
        // (slice32 AND NOT slice16)). slice69 keeps slice8 AND slice32 AND slice16.
        this.state.slice84 = this.state.slice32 & ~this.state.slice68;
        this.state.slice84 = this.state.slice8 & ~this.state.slice84;
        this.state.slice84 = this.state.slice68 ^ this.state.slice84;
        this.state.slice69 = this.state.slice8 & this.state.slice68;
        // slice71 = slice8 AND slice16 is used both masked and unmasked. slice144 takes slice160
        // (slice8 OR slice32) XOR (slice71 AND NOT slice24), and only after that is slice71
        // widened to slice24 OR slice71.
        this.state.slice71 = this.state.slice8 & this.state.slice16;
        this.state.slice144 = this.state.slice71 & ~this.state.slice24;
        this.state.slice144 = this.state.slice160 ^ this.state.slice144;
        this.state.slice71 = this.state.slice24 | this.state.slice71;
        // slice76 = (slice32 AND NOT slice16) XOR slice8 is XORed into slice135, which held slice8
        // AND slice32 AND NOT slice24, and the sum is masked by NOT slice0. slice79 = slice16 AND
        // NOT slice32 then seeds slice128 = slice84 XOR (slice24 OR (slice68 XOR (slice8 AND
        // slice79))).
        this.state.slice76 = this.state.slice32 & ~this.state.slice16;
        this.state.slice76 = this.state.slice76 ^ this.state.slice8;
        this.state.slice135 = this.state.slice76 ^ this.state.slice135;
        this.state.slice135 = this.state.slice135 & ~this.state.slice0;
        this.state.slice79 = this.state.slice16 & ~this.state.slice32;
        this.state.slice128 = this.state.slice8 & this.state.slice79;
        this.state.slice128 = this.state.slice68 ^ this.state.slice128;
        this.state.slice128 = this.state.slice24 | this.state.slice128;
        this.state.slice128 = this.state.slice84 ^ this.state.slice128;
        // slice154 is now (slice16 AND NOT slice32) XOR (slice8 AND slice32), and it is read twice
        // with opposite masks. slice154 AND NOT slice24 goes into slice84, and slice24 AND NOT
        // slice154 goes into the rebuilt slice154. Each is XORed with slice70 (slice8 AND NOT
        // slice32), then combined with slice0: AND NOT for slice84, OR for slice154.
        this.state.slice154 = this.state.slice79 ^ this.state.slice154;
        this.state.slice84 = this.state.slice154 & ~this.state.slice24;
        this.state.slice84 = this.state.slice70 ^ this.state.slice84;
        this.state.slice84 = this.state.slice84 & ~this.state.slice0;
        this.state.slice84 = this.state.slice144 ^ this.state.slice84;
        this.state.slice154 = this.state.slice24 & ~this.state.slice154;
        this.state.slice154 = this.state.slice70 ^ this.state.slice154;
        this.state.slice154 = this.state.slice0 | this.state.slice154;
        this.state.slice144 = this.state.slice79 & ~this.state.slice0;
        this.state.slice79 = this.state.slice79 | this.state.slice24;
        // slice68 = slice16 OR slice32. slice68 XOR slice8 is added to slice157 first. slice94 is
        // then reused for slice68 AND NOT slice32, which is slice16 AND NOT slice32: with slice16
        // = 1 and slice32 = 1, the OR is 1 and AND NOT slice32 makes it 0.
        this.state.slice68 = this.state.slice16 | this.state.slice32;
        this.state.slice94 = this.state.slice68 ^ this.state.slice8;
        this.state.slice157 = this.state.slice94 ^ this.state.slice157;
        this.state.slice94 = this.state.slice68 & ~this.state.slice32;
        // slice145 becomes (slice16 AND NOT slice32) XOR (slice8 AND NOT slice32), which is
        // (slice16 XOR slice8) AND NOT slice32. Its OR with slice24 is computed twice because
        // slice65 must read it before slice145 is overwritten with slice76 XOR that OR.
        this.state.slice145 = this.state.slice94 ^ this.state.slice145;
        this.state.slice65 = this.state.slice145 | this.state.slice24;
        this.state.slice65 = this.state.slice64 ^ this.state.slice65;
        this.state.slice65 = this.state.slice65 & ~this.state.slice0;
        this.state.slice145 = this.state.slice145 | this.state.slice24;
        this.state.slice145 = this.state.slice76 ^ this.state.slice145;
        this.state.slice154 = this.state.slice145 ^ this.state.slice154;
        // slice68 XOR (slice8 AND NOT slice68) is slice68 OR slice8, that is, slice16 OR slice32
        // OR slice8. slice24 AND NOT of that, XORed with slice160 (still slice8 OR slice32), is
        // added to slice144.
        this.state.slice145 = this.state.slice8 & ~this.state.slice68;
        this.state.slice145 = this.state.slice68 ^ this.state.slice145;
        this.state.slice145 = this.state.slice24 & ~this.state.slice145;
        this.state.slice145 = this.state.slice160 ^ this.state.slice145;
        this.state.slice144 = this.state.slice145 ^ this.state.slice144;
        // slice145 = slice16 XOR slice32 is read directly by the updates to slice160, slice71,
        // slice147 and slice69. It is not reassigned until the slice2 group.
        this.state.slice145 = this.state.slice16 ^ this.state.slice32;
        this.state.slice160 = this.state.slice8 & this.state.slice145;
        // slice160 = slice94 XOR (slice8 AND slice145) replaces slice8 OR slice32 only after
        // slice144 and slice145 have read the old value. It feeds slice79 = slice128 XOR
        // ((slice160 XOR slice79) AND NOT slice0).
        this.state.slice160 = this.state.slice94 ^ this.state.slice160;
        this.state.slice79 = this.state.slice160 ^ this.state.slice79;
        this.state.slice79 = this.state.slice79 & ~this.state.slice0;
        this.state.slice79 = this.state.slice128 ^ this.state.slice79;
        this.state.slice71 = this.state.slice145 ^ this.state.slice71;
        this.state.slice135 = this.state.slice71 ^ this.state.slice135;
        this.state.slice147 = this.state.slice145 ^ this.state.slice147;
        this.state.slice147 = this.state.slice0 | this.state.slice147;
        this.state.slice147 = this.state.slice157 ^ this.state.slice147;
        // slice69 = slice70 XOR (slice24 AND (slice145 XOR slice69)) XORs the triple product
        // slice8 AND slice32 AND slice16 with slice145 before gating by slice24. The result is
        // added to slice65, which already carries a term masked by NOT slice0.
        this.state.slice69 = this.state.slice145 ^ this.state.slice69;
        this.state.slice69 = this.state.slice24 & this.state.slice69;
        this.state.slice69 = this.state.slice70 ^ this.state.slice69;
        this.state.slice65 = this.state.slice69 ^ this.state.slice65;
        // The slice37 selector pattern resumes. slice115 is gated and XORed into slice75. slice118
        // is rebuilt from slice133 and ORed with slice130. slice107 becomes slice78 XOR ((slice114
        // XOR (slice37 AND NOT slice107)) AND NOT slice61) and is XORed into slice22.
        this.state.slice115 = this.state.slice37 & this.state.slice115;
        this.state.slice115 = this.state.slice131 ^ this.state.slice115;
        this.state.slice75 = this.state.slice115 ^ this.state.slice75;
        this.state.slice118 = this.state.slice37 & ~this.state.slice118;
        this.state.slice118 = this.state.slice133 ^ this.state.slice118;
        this.state.slice118 = this.state.slice118 | this.state.slice130;
        this.state.slice107 = this.state.slice37 & ~this.state.slice107;
        this.state.slice107 = this.state.slice114 ^ this.state.slice107;
        this.state.slice107 = this.state.slice107 & ~this.state.slice61;
        this.state.slice107 = this.state.slice78 ^ this.state.slice107;
        this.state.slice22 = this.state.slice107 ^ this.state.slice22;
        // slice22 selects for four pending values, each XORed into a different word: slice111 into
        // slice29, slice89 into slice33, slice132 into slice51 and slice161 into slice55. For
        // slice111 = slice110 XOR (slice22 AND NOT slice111), a bit where slice22 is 0 keeps
        // slice110, and a bit where slice22 is 1 and slice111 is 0 gives NOT slice110.
        this.state.slice111 = this.state.slice22 & ~this.state.slice111;
        this.state.slice111 = this.state.slice110 ^ this.state.slice111;
        this.state.slice29 = this.state.slice111 ^ this.state.slice29;
        this.state.slice89 = this.state.slice89 & this.state.slice22;
        this.state.slice89 = this.state.slice150 ^ this.state.slice89;
        this.state.slice33 = this.state.slice89 ^ this.state.slice33;
        this.state.slice132 = this.state.slice22 & ~this.state.slice132;
        this.state.slice132 = this.state.slice138 ^ this.state.slice132;
        this.state.slice51 = this.state.slice132 ^ this.state.slice51;
        this.state.slice161 = this.state.slice22 & ~this.state.slice161;
        this.state.slice161 = this.state.slice155 ^ this.state.slice161;
        this.state.slice55 = this.state.slice161 ^ this.state.slice55;
        // slice117 takes the gated form with slice142 and is XORed into slice118. slice118 ANDed
        // with slice59 and XORed with slice75 then goes into slice62. slice118 keeps its unmasked
        // value, which is read again later as slice118 OR slice59.
        this.state.slice117 = this.state.slice37 & ~this.state.slice117;
        this.state.slice117 = this.state.slice142 ^ this.state.slice117;
        this.state.slice118 = this.state.slice117 ^ this.state.slice118;
        this.state.slice117 = this.state.slice59 & this.state.slice118;
        this.state.slice117 = this.state.slice75 ^ this.state.slice117;
        this.state.slice62 = this.state.slice117 ^ this.state.slice62;
        // slice62 selects in the next run. Each pending word is combined with slice62 (word AND
        // NOT slice62, slice62 AND NOT word, or word OR slice62) and XORed with a partner built
        // from slice0, slice30 and slice54. Many results are also gated by slice38.
        this.state.slice117 = this.state.slice163 & ~this.state.slice62;
        this.state.slice117 = this.state.slice66 ^ this.state.slice117;
        this.state.slice117 = this.state.slice38 & ~this.state.slice117;
        this.state.slice66 = this.state.slice120 & ~this.state.slice62;
        this.state.slice66 = this.state.slice136 ^ this.state.slice66;
        // slice97 becomes slice38 AND NOT (slice91 XOR (slice97 AND NOT slice62)), where slice91
        // still holds slice0 XOR (slice54 AND slice121). slice151 is XORed in and the sum is ORed
        // with slice46. A second slice151 term, built from slice120, slice163, slice141 and
        // slice77, is then added before slice97 goes into slice11.
        this.state.slice97 = this.state.slice97 & ~this.state.slice62;
        this.state.slice97 = this.state.slice91 ^ this.state.slice97;
        this.state.slice97 = this.state.slice38 & ~this.state.slice97;
        this.state.slice87 = this.state.slice87 & ~this.state.slice62;
        this.state.slice87 = this.state.slice120 ^ this.state.slice87;
        this.state.slice91 = this.state.slice62 & ~this.state.slice119;
        this.state.slice91 = this.state.slice121 ^ this.state.slice91;
        this.state.slice151 = this.state.slice151 & ~this.state.slice62;
        this.state.slice151 = this.state.slice30 ^ this.state.slice151;
        this.state.slice97 = this.state.slice151 ^ this.state.slice97;
        this.state.slice97 = this.state.slice46 | this.state.slice97;
        this.state.slice151 = this.state.slice120 & ~this.state.slice62;
        this.state.slice151 = this.state.slice163 ^ this.state.slice151;
        this.state.slice151 = this.state.slice38 & this.state.slice151;
        this.state.slice141 = this.state.slice62 | this.state.slice141;
        this.state.slice141 = this.state.slice77 ^ this.state.slice141;
        this.state.slice151 = this.state.slice141 ^ this.state.slice151;
        this.state.slice97 = this.state.slice151 ^ this.state.slice97;
        this.state.slice11 = this.state.slice97 ^ this.state.slice11;
        // slice65 = slice154 XOR (slice65 AND NOT slice62) is XORed into slice31, and the new
        // slice31 is paired with slice55 in the masks that follow.
        this.state.slice65 = this.state.slice65 & ~this.state.slice62;
        this.state.slice65 = this.state.slice154 ^ this.state.slice65;
        this.state.slice31 = this.state.slice65 ^ this.state.slice31;
        // slice31 and slice55 are split into their overlap and differences. slice97 and slice77
        // both end as slice31 AND NOT slice55; slice97 gets it via (slice31 OR slice55) AND NOT
        // slice55. slice141 and slice142 both end as slice55 AND NOT slice31. slice151 holds the
        // overlap, slice136 the XOR and slice65 the OR.
        this.state.slice65 = this.state.slice31 | this.state.slice55;
        this.state.slice97 = this.state.slice65 & ~this.state.slice55;
        this.state.slice151 = this.state.slice55 & this.state.slice31;
        this.state.slice141 = this.state.slice55 & ~this.state.slice151;
        this.state.slice77 = this.state.slice31 & ~this.state.slice55;
        this.state.slice136 = this.state.slice31 ^ this.state.slice55;
        this.state.slice142 = this.state.slice55 & ~this.state.slice31;
        // slice96 reads slice108 before slice108 is rebuilt as slice87 XOR (slice38 AND NOT
        // (slice126 XOR (slice62 OR slice164))). slice84 reads slice135 and is settled with
        // slice62 and slice130. slice135 is then rebuilt, ORed with slice46 and XORed with
        // slice108, and the result goes into slice9.
        this.state.slice96 = this.state.slice96 & ~this.state.slice62;
        this.state.slice96 = this.state.slice108 ^ this.state.slice96;
        this.state.slice108 = this.state.slice62 | this.state.slice164;
        this.state.slice108 = this.state.slice126 ^ this.state.slice108;
        this.state.slice108 = this.state.slice38 & ~this.state.slice108;
        this.state.slice108 = this.state.slice87 ^ this.state.slice108;
        this.state.slice84 = this.state.slice62 | this.state.slice84;
        this.state.slice84 = this.state.slice135 ^ this.state.slice84;
        this.state.slice84 = this.state.slice84 ^ this.state.slice130;
        this.state.slice135 = this.state.slice62 & ~this.state.slice0;
        this.state.slice135 = this.state.slice163 ^ this.state.slice135;
        this.state.slice135 = this.state.slice38 & this.state.slice135;
        this.state.slice135 = this.state.slice91 ^ this.state.slice135;
        this.state.slice135 = this.state.slice46 | this.state.slice135;
        this.state.slice135 = this.state.slice108 ^ this.state.slice135;
        this.state.slice9 = this.state.slice135 ^ this.state.slice9;
        // slice159, slice106 and slice79 follow the same slice62 pattern. slice79 = slice154 XOR
        // (slice62 AND NOT slice79) is XORed into slice27 before slice79 is reused for slice38 AND
        // NOT (slice143 XOR (slice0 AND NOT slice62)).
        this.state.slice159 = this.state.slice159 & ~this.state.slice62;
        this.state.slice159 = this.state.slice81 ^ this.state.slice159;
        this.state.slice159 = this.state.slice38 & ~this.state.slice159;
        this.state.slice159 = this.state.slice66 ^ this.state.slice159;
        this.state.slice106 = this.state.slice62 | this.state.slice106;
        this.state.slice106 = this.state.slice119 ^ this.state.slice106;
        this.state.slice117 = this.state.slice106 ^ this.state.slice117;
        this.state.slice79 = this.state.slice62 & ~this.state.slice79;
        this.state.slice79 = this.state.slice154 ^ this.state.slice79;
        this.state.slice27 = this.state.slice79 ^ this.state.slice27;
        this.state.slice79 = this.state.slice0 & ~this.state.slice62;
        this.state.slice79 = this.state.slice143 ^ this.state.slice79;
        this.state.slice79 = this.state.slice38 & ~this.state.slice79;
        // slice144 = slice147 XOR (slice144 AND NOT slice62) goes into slice41. Then slice144,
        // slice147, slice154, slice119 and slice66 each hold slice33 AND slice41, and slice143
        // holds slice33 AND NOT slice41. slice41 XOR (slice33 AND NOT slice41) equals slice41 OR
        // slice33 and goes into slice106.
        this.state.slice144 = this.state.slice144 & ~this.state.slice62;
        this.state.slice144 = this.state.slice147 ^ this.state.slice144;
        this.state.slice41 = this.state.slice144 ^ this.state.slice41;
        this.state.slice144 = this.state.slice33 & this.state.slice41;
        this.state.slice147 = this.state.slice33 & this.state.slice41;
        this.state.slice143 = this.state.slice33 & ~this.state.slice41;
        this.state.slice154 = this.state.slice33 & this.state.slice41;
        this.state.slice106 = this.state.slice33 & ~this.state.slice41;
        this.state.slice106 = this.state.slice41 ^ this.state.slice106;
        this.state.slice119 = this.state.slice33 & this.state.slice41;
        this.state.slice66 = this.state.slice33 & this.state.slice41;
        // slice120 = slice92 XOR (slice62 OR slice120) is folded into slice79, masked by NOT
        // slice46, XORed with slice159 and added to slice61. slice79 is then reused for slice61
        // XOR slice31, which is cleared wherever slice23 is 1 once slice23 is updated.
        this.state.slice120 = this.state.slice62 | this.state.slice120;
        this.state.slice120 = this.state.slice92 ^ this.state.slice120;
        this.state.slice79 = this.state.slice120 ^ this.state.slice79;
        this.state.slice79 = this.state.slice79 & ~this.state.slice46;
        this.state.slice79 = this.state.slice159 ^ this.state.slice79;
        this.state.slice61 = this.state.slice79 ^ this.state.slice61;
        this.state.slice79 = this.state.slice61 ^ this.state.slice31;
        // slice121 gathers the last slice62 term: slice59 XOR slice117 XOR (slice46 OR (slice96
        // XOR (slice38 AND NOT (slice164 XOR (slice62 OR slice121))))). The new slice121 gates
        // many terms in the slice43 group near the end.
        this.state.slice121 = this.state.slice62 | this.state.slice121;
        this.state.slice121 = this.state.slice164 ^ this.state.slice121;
        this.state.slice121 = this.state.slice38 & ~this.state.slice121;
        this.state.slice121 = this.state.slice96 ^ this.state.slice121;
        this.state.slice121 = this.state.slice46 | this.state.slice121;
        this.state.slice121 = this.state.slice117 ^ this.state.slice121;
        this.state.slice121 = this.state.slice121 ^ this.state.slice59;
        // slice118 OR slice59, XORed with slice75, goes into slice52. slice52 then forms the next
        // group with slice28, slice36, slice44, slice6 and slice60.
        this.state.slice118 = this.state.slice118 | this.state.slice59;
        this.state.slice118 = this.state.slice75 ^ this.state.slice118;
        this.state.slice52 = this.state.slice118 ^ this.state.slice52;
        this.state.slice118 = this.state.slice28 | this.state.slice52;
        this.state.slice118 = this.state.slice36 & ~this.state.slice118;
        this.state.slice118 = this.state.slice52 ^ this.state.slice118;
        // With slice75 = slice52 AND NOT slice28, slice52 AND NOT slice75 is slice52 AND slice28.
        // Where slice28 is 1, slice75 is 0 and slice52 passes; where slice28 is 0, slice75 equals
        // slice52 and the result is 0. slice75 XOR (slice36 AND slice75) then gives slice75 AND
        // NOT slice36.
        this.state.slice75 = this.state.slice52 & ~this.state.slice28;
        this.state.slice117 = this.state.slice52 & ~this.state.slice75;
        this.state.slice96 = this.state.slice44 | this.state.slice117;
        this.state.slice164 = this.state.slice36 & this.state.slice75;
        this.state.slice164 = this.state.slice75 ^ this.state.slice164;
        // slice152 reads slice123 and slice129 here, before slice129 is reused as slice36 AND NOT
        // slice52 and before slice123 becomes slice28 XOR slice52. The term is ANDed with slice6,
        // XORed with slice129 after slice75 is added to it, and cleared wherever slice60 is 1.
        this.state.slice152 = this.state.slice75 ^ this.state.slice152;
        this.state.slice152 = this.state.slice152 & ~this.state.slice44;
        this.state.slice152 = this.state.slice123 ^ this.state.slice152;
        this.state.slice152 = this.state.slice6 & this.state.slice152;
        this.state.slice159 = this.state.slice36 & this.state.slice75;
        this.state.slice129 = this.state.slice75 ^ this.state.slice129;
        this.state.slice152 = this.state.slice129 ^ this.state.slice152;
        this.state.slice152 = this.state.slice152 & ~this.state.slice60;
        this.state.slice129 = this.state.slice36 & ~this.state.slice52;
        // slice52 XOR ((slice52 XOR slice102) AND NOT slice44) selects per bit. Where slice44 is
        // 1, the inner term is 0 and the result is slice52. Where slice44 is 0, the two slice52
        // copies cancel and the old slice102 remains. The selection is then ANDed with slice6,
        // XORed with slice118 and ORed with slice60.
        this.state.slice102 = this.state.slice52 ^ this.state.slice102;
        this.state.slice102 = this.state.slice102 & ~this.state.slice44;
        this.state.slice102 = this.state.slice52 ^ this.state.slice102;
        this.state.slice102 = this.state.slice6 & this.state.slice102;
        this.state.slice102 = this.state.slice118 ^ this.state.slice102;
        this.state.slice102 = this.state.slice60 | this.state.slice102;
        this.state.slice118 = this.state.slice52 & ~this.state.slice44;
        this.state.slice118 = this.state.slice164 ^ this.state.slice118;
        this.state.slice118 = this.state.slice6 & this.state.slice118;
        this.state.slice118 = this.state.slice112 ^ this.state.slice118;
        this.state.slice118 = this.state.slice60 | this.state.slice118;
        // slice112 = slice28 AND NOT slice52 seeds slice120, slice159 and slice92. slice112 is
        // then rebuilt as slice6 AND NOT (slice44 AND (slice28 XOR (slice36 AND slice112))),
        // reading its own value before the overwrite.
        this.state.slice112 = this.state.slice28 & ~this.state.slice52;
        this.state.slice120 = this.state.slice36 & ~this.state.slice112;
        this.state.slice120 = this.state.slice52 ^ this.state.slice120;
        this.state.slice120 = this.state.slice44 | this.state.slice120;
        this.state.slice120 = this.state.slice159 ^ this.state.slice120;
        this.state.slice120 = this.state.slice6 & this.state.slice120;
        this.state.slice159 = this.state.slice36 & ~this.state.slice112;
        this.state.slice159 = this.state.slice159 & ~this.state.slice44;
        this.state.slice92 = this.state.slice112 & ~this.state.slice44;
        this.state.slice112 = this.state.slice36 & this.state.slice112;
        this.state.slice112 = this.state.slice28 ^ this.state.slice112;
        this.state.slice112 = this.state.slice112 & this.state.slice44;
        this.state.slice112 = this.state.slice6 & ~this.state.slice112;
        // slice81 = slice28 AND slice52 is read for slice135 and then rebuilt as slice6 AND
        // (slice123 XOR (slice44 AND (slice81 XOR slice36))). Both terms use slice123 before it
        // becomes slice28 XOR slice52.
        this.state.slice81 = this.state.slice28 & this.state.slice52;
        this.state.slice135 = this.state.slice36 & this.state.slice81;
        this.state.slice135 = this.state.slice52 ^ this.state.slice135;
        this.state.slice135 = this.state.slice135 & ~this.state.slice44;
        this.state.slice135 = this.state.slice164 ^ this.state.slice135;
        this.state.slice135 = this.state.slice6 & ~this.state.slice135;
        this.state.slice81 = this.state.slice81 ^ this.state.slice36;
        this.state.slice81 = this.state.slice81 & this.state.slice44;
        this.state.slice81 = this.state.slice123 ^ this.state.slice81;
        this.state.slice81 = this.state.slice6 & this.state.slice81;
        // After slice123 = slice28 XOR slice52, the partial sums close. slice164, slice96 and
        // slice81 chain by XOR. slice96 is replaced by slice123 XOR slice36, and slice164 by that
        // XOR slice44. slice112 and then slice102 absorb slice164 in turn, and slice102 goes into
        // slice3.
        this.state.slice123 = this.state.slice28 ^ this.state.slice52;
        this.state.slice164 = this.state.slice36 & ~this.state.slice123;
        this.state.slice164 = this.state.slice117 ^ this.state.slice164;
        this.state.slice96 = this.state.slice164 ^ this.state.slice96;
        this.state.slice81 = this.state.slice96 ^ this.state.slice81;
        this.state.slice96 = this.state.slice123 ^ this.state.slice36;
        this.state.slice164 = this.state.slice96 ^ this.state.slice44;
        this.state.slice112 = this.state.slice164 ^ this.state.slice112;
        this.state.slice102 = this.state.slice112 ^ this.state.slice102;
        this.state.slice3 = this.state.slice102 ^ this.state.slice3;
        // slice106 (slice41 OR slice33) is cleared wherever slice3 is 1, and slice102 is reused
        // for slice3 AND slice33. slice129, slice159, slice135 and slice118 are then chained by
        // XOR into slice5.
        this.state.slice106 = this.state.slice106 & ~this.state.slice3;
        this.state.slice102 = this.state.slice3 & this.state.slice33;
        this.state.slice129 = this.state.slice123 ^ this.state.slice129;
        this.state.slice159 = this.state.slice129 ^ this.state.slice159;
        this.state.slice135 = this.state.slice159 ^ this.state.slice135;
        this.state.slice118 = this.state.slice135 ^ this.state.slice118;
        this.state.slice5 = this.state.slice118 ^ this.state.slice5;
        // slice5 and slice51 are split the same way as slice31 and slice55. slice159 and slice129
        // both get slice5 AND NOT slice51. slice112 holds the overlap, slice164 holds slice51 AND
        // NOT slice5, slice135 the OR and slice118 the XOR. All of these feed the slice43 group.
        this.state.slice118 = this.state.slice5 ^ this.state.slice51;
        this.state.slice135 = this.state.slice5 | this.state.slice51;
        this.state.slice159 = this.state.slice135 & ~this.state.slice51;
        this.state.slice129 = this.state.slice5 & ~this.state.slice51;
        this.state.slice112 = this.state.slice51 & this.state.slice5;
        this.state.slice164 = this.state.slice51 & ~this.state.slice112;
        // slice117 = slice75 XOR (slice36 AND slice123) is added to slice92. slice92 XOR (slice6
        // AND slice92), which is slice92 AND NOT slice6, is ORed with slice60 and XORed with
        // slice81 before going into slice23.
        this.state.slice117 = this.state.slice36 & this.state.slice123;
        this.state.slice117 = this.state.slice75 ^ this.state.slice117;
        this.state.slice92 = this.state.slice117 ^ this.state.slice92;
        this.state.slice117 = this.state.slice6 & this.state.slice92;
        this.state.slice117 = this.state.slice92 ^ this.state.slice117;
        this.state.slice117 = this.state.slice60 | this.state.slice117;
        this.state.slice117 = this.state.slice81 ^ this.state.slice117;
        this.state.slice23 = this.state.slice117 ^ this.state.slice23;
        this.state.slice79 = this.state.slice79 & ~this.state.slice23;
        // slice123 XOR (slice36 AND NOT slice123) equals slice123 OR slice36, since the operands
        // never overlap. After OR with slice44 and XOR with slice96, it joins slice120 and then
        // slice152, and the sum is XORed into slice17.
        this.state.slice117 = this.state.slice36 & ~this.state.slice123;
        this.state.slice117 = this.state.slice123 ^ this.state.slice117;
        this.state.slice117 = this.state.slice44 | this.state.slice117;
        this.state.slice117 = this.state.slice96 ^ this.state.slice117;
        this.state.slice120 = this.state.slice117 ^ this.state.slice120;
        this.state.slice152 = this.state.slice120 ^ this.state.slice152;
        this.state.slice17 = this.state.slice152 ^ this.state.slice17;
        // slice127 takes the slice37 gated form with slice82 and is added to slice125, left from
        // the slice37 run, then to slice4. slice149 = slice12 AND NOT (slice153 XOR (slice4 OR
        // slice149)) reads slice153 before that word is reused.
        this.state.slice127 = this.state.slice37 & ~this.state.slice127;
        this.state.slice127 = this.state.slice82 ^ this.state.slice127;
        this.state.slice125 = this.state.slice127 ^ this.state.slice125;
        this.state.slice4 = this.state.slice125 ^ this.state.slice4;
        this.state.slice149 = this.state.slice4 | this.state.slice149;
        this.state.slice149 = this.state.slice153 ^ this.state.slice149;
        this.state.slice149 = this.state.slice12 & ~this.state.slice149;
        // slice153 = slice26 AND slice4, so slice4 AND NOT slice153 is slice4 AND NOT slice26.
        // slice42 OR slice153 is formed three times below, because slice120 is overwritten between
        // the first two uses and slice117 gets its own copy.
        this.state.slice153 = this.state.slice26 & this.state.slice4;
        this.state.slice125 = this.state.slice4 & ~this.state.slice153;
        this.state.slice127 = this.state.slice42 | this.state.slice125;
        this.state.slice127 = this.state.slice153 ^ this.state.slice127;
        this.state.slice82 = this.state.slice58 | this.state.slice127;
        this.state.slice152 = this.state.slice58 | this.state.slice125;
        // slice73 (slice42 OR slice26) absorbs slice125, and slice125 absorbs slice42. slice99
        // (slice26 AND NOT slice42) absorbs slice153, is ORed with slice58, and is XORed with
        // slice4 XOR (slice42 OR slice153).
        this.state.slice73 = this.state.slice125 ^ this.state.slice73;
        this.state.slice125 = this.state.slice125 ^ this.state.slice42;
        this.state.slice120 = this.state.slice42 | this.state.slice153;
        this.state.slice120 = this.state.slice4 ^ this.state.slice120;
        this.state.slice99 = this.state.slice153 ^ this.state.slice99;
        this.state.slice99 = this.state.slice58 | this.state.slice99;
        this.state.slice99 = this.state.slice120 ^ this.state.slice99;
        // (slice42 OR slice153) XOR slice153 is slice42 AND NOT slice153. A bit with slice42 = 1
        // and slice153 = 1 gives 1 XOR 1 = 0.
        this.state.slice120 = this.state.slice42 | this.state.slice153;
        this.state.slice120 = this.state.slice153 ^ this.state.slice120;
        this.state.slice120 = this.state.slice58 | this.state.slice120;
        this.state.slice117 = this.state.slice42 | this.state.slice153;
        // slice4 now selects among words: slice101, slice158, slice103, slice134, slice98 and
        // slice100 are each ANDed with slice4, ANDed with NOT slice4, or ORed with slice4, then
        // XORed with a partner. The reads of slice101 and slice158 for slice96 must come before
        // those words are rebuilt.
        this.state.slice96 = this.state.slice101 & this.state.slice4;
        this.state.slice96 = this.state.slice158 ^ this.state.slice96;
        this.state.slice96 = this.state.slice12 & ~this.state.slice96;
        this.state.slice123 = this.state.slice4 & ~this.state.slice42;
        this.state.slice81 = this.state.slice58 | this.state.slice123;
        this.state.slice81 = this.state.slice125 ^ this.state.slice81;
        this.state.slice101 = this.state.slice101 & ~this.state.slice4;
        this.state.slice101 = this.state.slice137 ^ this.state.slice101;
        this.state.slice149 = this.state.slice101 ^ this.state.slice149;
        this.state.slice158 = this.state.slice4 | this.state.slice158;
        this.state.slice158 = this.state.slice116 ^ this.state.slice158;
        // slice116 is read as slice158's partner before being reused for slice26 AND NOT slice4.
        // slice134 reads slice137 before slice137 becomes slice26 XOR slice4.
        this.state.slice116 = this.state.slice26 & ~this.state.slice4;
        this.state.slice103 = this.state.slice4 | this.state.slice103;
        this.state.slice103 = this.state.slice146 ^ this.state.slice103;
        this.state.slice96 = this.state.slice103 ^ this.state.slice96;
        this.state.slice134 = this.state.slice134 & this.state.slice4;
        this.state.slice134 = this.state.slice137 ^ this.state.slice134;
        // slice137 = slice26 XOR slice4 is XORed into slice117 and masked by NOT slice58. It is
        // also ORed with slice42 for slice101 and masked by NOT slice42 for slice103. slice101
        // goes into slice72 before being replaced by slice26 XOR (slice137 AND NOT slice42).
        this.state.slice137 = this.state.slice26 ^ this.state.slice4;
        this.state.slice117 = this.state.slice137 ^ this.state.slice117;
        this.state.slice117 = this.state.slice117 & ~this.state.slice58;
        this.state.slice103 = this.state.slice137 & ~this.state.slice42;
        this.state.slice101 = this.state.slice42 | this.state.slice137;
        this.state.slice101 = this.state.slice116 ^ this.state.slice101;
        this.state.slice72 = this.state.slice101 ^ this.state.slice72;
        this.state.slice101 = this.state.slice137 & ~this.state.slice42;
        this.state.slice101 = this.state.slice26 ^ this.state.slice101;
        // slice98 = slice158 XOR (slice12 AND (slice146 XOR (slice98 AND NOT slice4))) is then
        // combined with slice58 both ways. slice58 AND NOT slice98, XORed with slice149, goes into
        // slice63. slice98 AND NOT slice58, also XORed with slice149, goes into slice53.
        this.state.slice98 = this.state.slice98 & ~this.state.slice4;
        this.state.slice98 = this.state.slice146 ^ this.state.slice98;
        this.state.slice98 = this.state.slice12 & this.state.slice98;
        this.state.slice98 = this.state.slice158 ^ this.state.slice98;
        this.state.slice158 = this.state.slice58 & ~this.state.slice98;
        this.state.slice158 = this.state.slice149 ^ this.state.slice158;
        this.state.slice63 = this.state.slice158 ^ this.state.slice63;
        this.state.slice98 = this.state.slice98 & ~this.state.slice58;
        this.state.slice98 = this.state.slice149 ^ this.state.slice98;
        this.state.slice53 = this.state.slice98 ^ this.state.slice53;
        // slice98, slice149 and slice158 all get slice53 OR slice29. slice29 XOR that OR gives
        // slice53 AND NOT slice29 in slice158. slice146, already read above, then takes slice29
        // XOR slice53.
        this.state.slice98 = this.state.slice53 | this.state.slice29;
        this.state.slice149 = this.state.slice53 | this.state.slice29;
        this.state.slice158 = this.state.slice53 | this.state.slice29;
        this.state.slice158 = this.state.slice29 ^ this.state.slice158;
        this.state.slice146 = this.state.slice29 ^ this.state.slice53;
        // slice100 = slice134 XOR (slice12 AND (slice162 XOR (slice100 AND NOT slice4))) is
        // combined with slice58 twice. ORed with it, it joins slice96 and goes into slice35; ANDed
        // with it further down, it joins slice96 again and goes into slice49. slice96 is unchanged
        // between the two reads.
        this.state.slice100 = this.state.slice100 & ~this.state.slice4;
        this.state.slice100 = this.state.slice162 ^ this.state.slice100;
        this.state.slice100 = this.state.slice12 & this.state.slice100;
        this.state.slice100 = this.state.slice134 ^ this.state.slice100;
        this.state.slice134 = this.state.slice58 | this.state.slice100;
        this.state.slice134 = this.state.slice96 ^ this.state.slice134;
        this.state.slice35 = this.state.slice134 ^ this.state.slice35;
        // slice3 and slice35 are split. slice3 AND NOT (slice3 AND NOT slice35) is slice3 AND
        // slice35, the same as slice116. slice3 OR (slice35 AND NOT slice3) equals slice3 OR
        // slice35, the same as slice163. slice75 and slice108 both get (slice35 AND NOT slice3)
        // AND slice11, and slice87 and slice126 both get slice11 AND NOT slice163.
        this.state.slice134 = this.state.slice3 & ~this.state.slice35;
        this.state.slice162 = this.state.slice3 & ~this.state.slice134;
        this.state.slice116 = this.state.slice35 & this.state.slice3;
        this.state.slice125 = this.state.slice35 & ~this.state.slice3;
        this.state.slice92 = this.state.slice3 | this.state.slice125;
        this.state.slice75 = this.state.slice125 & this.state.slice11;
        this.state.slice108 = this.state.slice125 & this.state.slice11;
        this.state.slice91 = this.state.slice35 ^ this.state.slice3;
        this.state.slice163 = this.state.slice35 | this.state.slice3;
        this.state.slice87 = this.state.slice11 & ~this.state.slice163;
        this.state.slice126 = this.state.slice11 & ~this.state.slice163;
        this.state.slice161 = this.state.slice163 & this.state.slice11;
        this.state.slice100 = this.state.slice100 & this.state.slice58;
        this.state.slice100 = this.state.slice96 ^ this.state.slice100;
        this.state.slice49 = this.state.slice100 ^ this.state.slice49;
        // slice100 is reused again: slice137 XOR (slice4 AND NOT slice42) is added to slice120,
        // then slice4 AND NOT slice26 seeds three terms with slice42.
        this.state.slice100 = this.state.slice4 & ~this.state.slice42;
        this.state.slice100 = this.state.slice137 ^ this.state.slice100;
        this.state.slice120 = this.state.slice100 ^ this.state.slice120;
        this.state.slice100 = this.state.slice4 & ~this.state.slice26;
        this.state.slice96 = this.state.slice100 & ~this.state.slice42;
        this.state.slice96 = this.state.slice153 ^ this.state.slice96;
        // slice100 XOR (slice100 AND NOT slice42) is slice100 AND slice42; a bit with slice100 = 1
        // and slice42 = 0 gives 1 XOR 1 = 0. That value is XORed into slice117, while slice96 and
        // the rebuilt slice100 keep the AND NOT slice42 form with slice153 and slice137 added.
        this.state.slice155 = this.state.slice100 & ~this.state.slice42;
        this.state.slice155 = this.state.slice100 ^ this.state.slice155;
        this.state.slice117 = this.state.slice155 ^ this.state.slice117;
        this.state.slice100 = this.state.slice100 & ~this.state.slice42;
        this.state.slice100 = this.state.slice137 ^ this.state.slice100;
        this.state.slice82 = this.state.slice100 ^ this.state.slice82;
        // slice153 still holds slice26 AND slice4 when it is read into slice100. Only then is
        // slice153 widened to slice4 OR slice26, and the widened value is XORed onto slice100.
        this.state.slice100 = this.state.slice4 & ~this.state.slice42;
        this.state.slice100 = this.state.slice153 ^ this.state.slice100;
        this.state.slice100 = this.state.slice100 & ~this.state.slice58;
        this.state.slice153 = this.state.slice4 | this.state.slice26;
        this.state.slice100 = this.state.slice153 ^ this.state.slice100;
        // With slice153 = slice4 OR slice26, slice153 XOR (slice153 AND NOT slice42) is slice153
        // AND slice42. It is ANDed with slice58 and added to slice123, which still holds slice4
        // AND NOT slice42.
        this.state.slice137 = this.state.slice153 & ~this.state.slice42;
        this.state.slice137 = this.state.slice153 ^ this.state.slice137;
        this.state.slice137 = this.state.slice58 & this.state.slice137;
        this.state.slice137 = this.state.slice123 ^ this.state.slice137;
        // (slice42 OR slice153) XOR slice153 gives slice42 AND NOT slice4 AND NOT slice26.
        // slice127 is read into slice155 before being replaced by this value ANDed with slice58.
        // slice153 AND NOT slice4 reduces to slice26 AND NOT slice4, which is stored in slice132.
        this.state.slice123 = this.state.slice42 | this.state.slice153;
        this.state.slice123 = this.state.slice153 ^ this.state.slice123;
        this.state.slice155 = this.state.slice58 | this.state.slice123;
        this.state.slice155 = this.state.slice127 ^ this.state.slice155;
        this.state.slice152 = this.state.slice123 ^ this.state.slice152;
        this.state.slice127 = this.state.slice123 & this.state.slice58;
        this.state.slice132 = this.state.slice153 & ~this.state.slice4;
        this.state.slice85 = this.state.slice132 ^ this.state.slice85;
        this.state.slice127 = this.state.slice132 ^ this.state.slice127;
        this.state.slice132 = this.state.slice58 | this.state.slice132;
        this.state.slice132 = this.state.slice123 ^ this.state.slice132;
        this.state.slice103 = this.state.slice153 ^ this.state.slice103;
        this.state.slice103 = this.state.slice58 | this.state.slice103;
        this.state.slice103 = this.state.slice73 ^ this.state.slice103;
        // slice93 takes the slice37 gated form with slice88 and is added to slice74, the
        // slice61-masked term from the slice37 run. The sum goes into slice2.
        this.state.slice93 = this.state.slice37 & ~this.state.slice93;
        this.state.slice93 = this.state.slice88 ^ this.state.slice93;
        this.state.slice74 = this.state.slice93 ^ this.state.slice74;
        this.state.slice2 = this.state.slice74 ^ this.state.slice2;
        // slice2 XOR (slice26 AND NOT slice2) equals slice2 OR slice26, kept in slice74 for the
        // slice34 group. The following steps build masks of slice2 with slice40, slice24, slice32
        // and slice10.
        this.state.slice74 = this.state.slice26 & ~this.state.slice2;
        this.state.slice74 = this.state.slice2 ^ this.state.slice74;
        this.state.slice93 = this.state.slice2 & ~this.state.slice40;
        this.state.slice88 = this.state.slice2 ^ this.state.slice40;
        // slice73 = slice2 AND NOT slice24 is used for slice153 and slice122 before being reused
        // as slice2 AND NOT slice10. slice122 still holds slice40 OR slice24 when it is XORed with
        // slice73; the sum is inverted and kept only where slice32 is 1.
        this.state.slice73 = this.state.slice2 & ~this.state.slice24;
        this.state.slice153 = this.state.slice73 & ~this.state.slice40;
        this.state.slice122 = this.state.slice73 ^ this.state.slice122;
        this.state.slice122 = this.state.slice32 & ~this.state.slice122;
        this.state.slice73 = this.state.slice2 & ~this.state.slice10;
        this.state.slice123 = this.state.slice40 | this.state.slice2;
        // slice138 = slice24 AND slice2 seeds slice89, slice153 and slice123. slice2 AND NOT
        // slice138 simplifies to slice2 AND NOT slice24. slice111 = slice40 OR slice150 is then
        // split by slice32 into slice110 (AND NOT slice32) and its own OR with slice32.
        this.state.slice138 = this.state.slice24 & this.state.slice2;
        this.state.slice89 = this.state.slice138 & ~this.state.slice40;
        this.state.slice153 = this.state.slice138 ^ this.state.slice153;
        this.state.slice153 = this.state.slice32 | this.state.slice153;
        this.state.slice123 = this.state.slice138 ^ this.state.slice123;
        this.state.slice123 = this.state.slice123 ^ this.state.slice32;
        this.state.slice150 = this.state.slice2 & ~this.state.slice138;
        this.state.slice111 = this.state.slice40 | this.state.slice150;
        this.state.slice110 = this.state.slice111 & ~this.state.slice32;
        this.state.slice111 = this.state.slice111 | this.state.slice32;
        // (slice2 AND NOT slice40) XOR (slice2 AND NOT slice24) is slice2 AND (slice40 XOR
        // slice24). With slice2 = 1, slice40 = 1 and slice24 = 0 it gives 0 XOR 1 = 1.
        this.state.slice93 = this.state.slice150 ^ this.state.slice93;
        this.state.slice107 = this.state.slice138 & ~this.state.slice32;
        this.state.slice78 = this.state.slice2 & ~this.state.slice32;
        // slice114 = slice24 AND NOT slice2 is used for slice115, slice131 and slice95. It is then
        // widened to slice24 OR slice2, then ORed with slice40, then ORed with slice32. Each
        // widening comes after every reader of the narrower value.
        this.state.slice114 = this.state.slice24 & ~this.state.slice2;
        this.state.slice115 = this.state.slice114 & ~this.state.slice40;
        this.state.slice131 = this.state.slice114 & ~this.state.slice40;
        this.state.slice131 = this.state.slice2 ^ this.state.slice131;
        this.state.slice131 = this.state.slice32 & this.state.slice131;
        this.state.slice131 = this.state.slice150 ^ this.state.slice131;
        this.state.slice95 = this.state.slice114 ^ this.state.slice95;
        this.state.slice95 = this.state.slice95 & ~this.state.slice32;
        this.state.slice114 = this.state.slice24 | this.state.slice2;
        this.state.slice115 = this.state.slice114 ^ this.state.slice115;
        this.state.slice78 = this.state.slice115 ^ this.state.slice78;
        this.state.slice115 = this.state.slice40 | this.state.slice114;
        this.state.slice115 = this.state.slice138 ^ this.state.slice115;
        this.state.slice115 = this.state.slice115 | this.state.slice32;
        this.state.slice115 = this.state.slice114 ^ this.state.slice115;
        this.state.slice114 = this.state.slice40 | this.state.slice114;
        this.state.slice122 = this.state.slice114 ^ this.state.slice122;
        this.state.slice107 = this.state.slice114 ^ this.state.slice107;
        this.state.slice114 = this.state.slice114 | this.state.slice32;
        this.state.slice138 = this.state.slice2 & ~this.state.slice40;
        this.state.slice69 = this.state.slice138 & ~this.state.slice32;
        this.state.slice69 = this.state.slice88 ^ this.state.slice69;
        // slice88 = slice24 XOR slice2 replaces slice2 XOR slice40 only after slice69 has read it.
        // slice40 OR slice88 is computed twice: once ORed with slice32 for slice70, once XORed
        // with slice2 for slice145. The two are then XORed into slice70.
        this.state.slice88 = this.state.slice24 ^ this.state.slice2;
        this.state.slice70 = this.state.slice40 | this.state.slice88;
        this.state.slice70 = this.state.slice70 | this.state.slice32;
        this.state.slice145 = this.state.slice40 | this.state.slice88;
        this.state.slice145 = this.state.slice2 ^ this.state.slice145;
        this.state.slice70 = this.state.slice145 ^ this.state.slice70;
        // slice13 and slice67 still hold their masks over slice24 and slice40, and each absorbs
        // slice88. slice13 is passed to slice114 and slice67 to slice95. slice13 is then rebuilt
        // as slice138 XOR (slice32 AND slice88 AND NOT slice40).
        this.state.slice13 = this.state.slice88 ^ this.state.slice13;
        this.state.slice114 = this.state.slice13 ^ this.state.slice114;
        this.state.slice13 = this.state.slice88 & ~this.state.slice40;
        this.state.slice13 = this.state.slice32 & this.state.slice13;
        this.state.slice13 = this.state.slice138 ^ this.state.slice13;
        this.state.slice67 = this.state.slice88 ^ this.state.slice67;
        this.state.slice95 = this.state.slice67 ^ this.state.slice95;
        // slice89 (slice24 AND slice2 AND NOT slice40) absorbs slice88 and goes into slice153.
        // slice88 then absorbs slice40, becoming slice24 XOR slice2 XOR slice40, and is added to
        // slice110.
        this.state.slice89 = this.state.slice88 ^ this.state.slice89;
        this.state.slice153 = this.state.slice89 ^ this.state.slice153;
        this.state.slice88 = this.state.slice88 ^ this.state.slice40;
        this.state.slice110 = this.state.slice88 ^ this.state.slice110;
        // slice113 = slice133 XOR (slice113 AND NOT slice37) selects on the complement of slice37.
        // Then slice130 = slice140 XOR (slice113 AND NOT slice130). slice140 is read there before
        // being reused for slice18 XOR (slice59 AND slice130), which goes into slice34.
        this.state.slice113 = this.state.slice113 & ~this.state.slice37;
        this.state.slice113 = this.state.slice133 ^ this.state.slice113;
        this.state.slice130 = this.state.slice113 & ~this.state.slice130;
        this.state.slice130 = this.state.slice140 ^ this.state.slice130;
        this.state.slice140 = this.state.slice59 & this.state.slice130;
        this.state.slice140 = this.state.slice18 ^ this.state.slice140;
        this.state.slice34 = this.state.slice140 ^ this.state.slice34;
        // slice34 settles two pending values: slice103 = slice85 XOR (slice34 OR slice103), and
        // slice132 = slice50 AND NOT (slice127 XOR (slice132 AND NOT slice34)). slice85 and
        // slice127 are read here before the slice34 masks overwrite them.
        this.state.slice103 = this.state.slice34 | this.state.slice103;
        this.state.slice103 = this.state.slice85 ^ this.state.slice103;
        this.state.slice132 = this.state.slice132 & ~this.state.slice34;
        this.state.slice132 = this.state.slice127 ^ this.state.slice132;
        this.state.slice132 = this.state.slice50 & ~this.state.slice132;
        // slice140 = slice34 OR slice2, so slice140 AND NOT slice2 reduces to slice34 AND NOT
        // slice2. slice26 AND NOT that value is stored in slice88, slice89 and slice133. slice133
        // is then XORed with slice2 and masked by NOT slice10.
        this.state.slice127 = this.state.slice26 & this.state.slice34;
        this.state.slice85 = this.state.slice127 & ~this.state.slice10;
        this.state.slice140 = this.state.slice34 | this.state.slice2;
        this.state.slice113 = this.state.slice140 | this.state.slice10;
        this.state.slice133 = this.state.slice140 & ~this.state.slice2;
        this.state.slice88 = this.state.slice26 & ~this.state.slice133;
        this.state.slice89 = this.state.slice26 & ~this.state.slice133;
        this.state.slice133 = this.state.slice26 & ~this.state.slice133;
        this.state.slice133 = this.state.slice2 ^ this.state.slice133;
        this.state.slice133 = this.state.slice133 & ~this.state.slice10;
        this.state.slice67 = this.state.slice26 & ~this.state.slice140;
        this.state.slice67 = this.state.slice10 | this.state.slice67;
        // slice138 = slice2 AND slice34 is added to slice89. slice2 AND NOT slice138 is slice2 AND
        // NOT slice34. slice138 XOR (slice26 AND slice138) is slice138 AND NOT slice26, and it is
        // XORed into slice113, which holds slice140 OR slice10.
        this.state.slice138 = this.state.slice2 & this.state.slice34;
        this.state.slice89 = this.state.slice138 ^ this.state.slice89;
        this.state.slice145 = this.state.slice89 & ~this.state.slice10;
        this.state.slice157 = this.state.slice2 & ~this.state.slice138;
        this.state.slice71 = this.state.slice26 & this.state.slice138;
        this.state.slice71 = this.state.slice138 ^ this.state.slice71;
        this.state.slice113 = this.state.slice71 ^ this.state.slice113;
        // slice152 is masked by NOT slice34, XORed with slice81, kept as slice50 AND NOT that sum,
        // and XORed with slice103 before going into slice47. slice47 AND slice65 is then kept in
        // slice152 for the slice39 group.
        this.state.slice152 = this.state.slice152 & ~this.state.slice34;
        this.state.slice152 = this.state.slice81 ^ this.state.slice152;
        this.state.slice152 = this.state.slice50 & ~this.state.slice152;
        this.state.slice152 = this.state.slice103 ^ this.state.slice152;
        this.state.slice47 = this.state.slice152 ^ this.state.slice47;
        this.state.slice152 = this.state.slice47 & this.state.slice65;
        this.state.slice101 = this.state.slice101 & ~this.state.slice34;
        this.state.slice101 = this.state.slice137 ^ this.state.slice101;
        this.state.slice101 = this.state.slice50 & ~this.state.slice101;
        this.state.slice137 = this.state.slice34 & ~this.state.slice2;
        // slice103 = slice138 XOR (slice26 AND slice137) is used twice with slice86. Once it goes
        // inside slice85, which reads the old slice113 before slice113 is rebuilt; once it stands
        // alone as slice86 AND slice103. slice85 and, later, slice74 are cleared wherever slice105
        // is 1.
        this.state.slice103 = this.state.slice26 & this.state.slice137;
        this.state.slice103 = this.state.slice138 ^ this.state.slice103;
        this.state.slice85 = this.state.slice103 ^ this.state.slice85;
        this.state.slice85 = this.state.slice86 & this.state.slice85;
        this.state.slice85 = this.state.slice113 ^ this.state.slice85;
        this.state.slice85 = this.state.slice85 & ~this.state.slice105;
        this.state.slice103 = this.state.slice86 & this.state.slice103;
        // slice113 is rebuilt as slice86 AND NOT (slice74 XOR (slice10 OR (slice140 XOR (slice26
        // AND slice137)))), with slice74 still holding slice2 OR slice26.
        this.state.slice113 = this.state.slice26 & this.state.slice137;
        this.state.slice113 = this.state.slice140 ^ this.state.slice113;
        this.state.slice113 = this.state.slice113 | this.state.slice10;
        this.state.slice113 = this.state.slice74 ^ this.state.slice113;
        this.state.slice113 = this.state.slice86 & ~this.state.slice113;
        // slice96 = slice120 XOR (slice34 OR slice96) adds to slice101, and slice101 then goes
        // into slice21. slice96 and slice101 both get slice29 AND NOT (slice5 XOR slice21). slice5
        // XOR (slice21 AND NOT slice5) gives slice21 OR slice5 in slice120.
        this.state.slice96 = this.state.slice34 | this.state.slice96;
        this.state.slice96 = this.state.slice120 ^ this.state.slice96;
        this.state.slice101 = this.state.slice96 ^ this.state.slice101;
        this.state.slice21 = this.state.slice101 ^ this.state.slice21;
        this.state.slice101 = this.state.slice5 ^ this.state.slice21;
        this.state.slice96 = this.state.slice29 & ~this.state.slice101;
        this.state.slice101 = this.state.slice29 & ~this.state.slice101;
        this.state.slice120 = this.state.slice21 & ~this.state.slice5;
        this.state.slice120 = this.state.slice5 ^ this.state.slice120;
        // slice26 AND NOT slice34 is formed twice because slice74 is overwritten in between. The
        // first copy, XORed with slice138, adjusts slice145. The second is XORed with slice2,
        // masked by NOT slice10, XORed with slice89 and ANDed with slice86.
        this.state.slice74 = this.state.slice26 & ~this.state.slice34;
        this.state.slice74 = this.state.slice138 ^ this.state.slice74;
        this.state.slice145 = this.state.slice74 ^ this.state.slice145;
        this.state.slice145 = this.state.slice86 & ~this.state.slice145;
        this.state.slice74 = this.state.slice26 & ~this.state.slice34;
        this.state.slice74 = this.state.slice2 ^ this.state.slice74;
        this.state.slice74 = this.state.slice74 & ~this.state.slice10;
        this.state.slice74 = this.state.slice89 ^ this.state.slice74;
        this.state.slice74 = this.state.slice86 & this.state.slice74;
        // slice89 is reused for slice2 AND NOT slice34. It gives slice138 = slice10 OR (slice34
        // XOR (slice26 AND slice89)) and slice140 = slice89 XOR slice26, which slice81, slice127
        // and slice73 all read.
        this.state.slice89 = this.state.slice2 & ~this.state.slice34;
        this.state.slice138 = this.state.slice26 & this.state.slice89;
        this.state.slice138 = this.state.slice34 ^ this.state.slice138;
        this.state.slice138 = this.state.slice138 | this.state.slice10;
        this.state.slice140 = this.state.slice89 ^ this.state.slice26;
        this.state.slice81 = this.state.slice10 & this.state.slice140;
        this.state.slice81 = this.state.slice127 ^ this.state.slice81;
        this.state.slice81 = this.state.slice86 & this.state.slice81;
        this.state.slice127 = this.state.slice140 & ~this.state.slice10;
        this.state.slice73 = this.state.slice140 ^ this.state.slice73;
        this.state.slice74 = this.state.slice73 ^ this.state.slice74;
        this.state.slice74 = this.state.slice74 & ~this.state.slice105;
        this.state.slice89 = this.state.slice26 & this.state.slice89;
        this.state.slice138 = this.state.slice89 ^ this.state.slice138;
        this.state.slice138 = this.state.slice86 & this.state.slice138;
        // slice89 = slice34 XOR slice2 feeds slice73 and slice127. slice81 absorbs slice127 and is
        // ORed with slice105. slice127 is then rebuilt as slice89 XOR slice10 and chained through
        // slice145 and slice74 into slice39.
        this.state.slice89 = this.state.slice34 ^ this.state.slice2;
        this.state.slice73 = this.state.slice26 & ~this.state.slice89;
        this.state.slice73 = this.state.slice137 ^ this.state.slice73;
        this.state.slice73 = this.state.slice10 & this.state.slice73;
        this.state.slice73 = this.state.slice71 ^ this.state.slice73;
        this.state.slice73 = this.state.slice86 & ~this.state.slice73;
        this.state.slice127 = this.state.slice89 ^ this.state.slice127;
        this.state.slice81 = this.state.slice127 ^ this.state.slice81;
        this.state.slice81 = this.state.slice81 | this.state.slice105;
        this.state.slice127 = this.state.slice89 ^ this.state.slice10;
        this.state.slice145 = this.state.slice127 ^ this.state.slice145;
        this.state.slice74 = this.state.slice145 ^ this.state.slice74;
        this.state.slice39 = this.state.slice74 ^ this.state.slice39;
        // The new slice39 drives the next group together with slice31, slice47, slice61, slice63
        // and slice23. slice74 = (slice39 OR slice31) AND NOT slice47 is held until slice80 is
        // added to it. slice152 becomes slice63 AND NOT ((slice31 AND NOT slice39) XOR (slice47
        // AND slice65)).
        this.state.slice74 = this.state.slice39 | this.state.slice31;
        this.state.slice74 = this.state.slice74 & ~this.state.slice47;
        this.state.slice145 = this.state.slice31 & ~this.state.slice39;
        this.state.slice152 = this.state.slice145 ^ this.state.slice152;
        this.state.slice152 = this.state.slice63 & ~this.state.slice152;
        // slice39 OR slice31 is computed three times, once each for slice74, slice145 and slice71,
        // since each copy gets a different partner or mask. slice145 XOR slice65 is then ANDed
        // with slice47 into both slice127 and slice145.
        this.state.slice145 = this.state.slice39 | this.state.slice31;
        this.state.slice145 = this.state.slice65 ^ this.state.slice145;
        this.state.slice127 = this.state.slice145 & this.state.slice47;
        this.state.slice145 = this.state.slice145 & this.state.slice47;
        this.state.slice71 = this.state.slice39 | this.state.slice31;
        this.state.slice71 = this.state.slice151 ^ this.state.slice71;
        this.state.slice137 = this.state.slice47 & ~this.state.slice71;
        this.state.slice136 = this.state.slice39 | this.state.slice136;
        this.state.slice136 = this.state.slice31 ^ this.state.slice136;
        // slice61 XOR (slice61 AND NOT slice39) is slice61 AND slice39; a bit with slice61 = 1 and
        // slice39 = 0 gives 1 XOR 1 = 0. That overlap goes into slice160 masked by NOT slice31 and
        // into slice94 masked by NOT slice23.
        this.state.slice128 = this.state.slice61 & ~this.state.slice39;
        this.state.slice128 = this.state.slice61 ^ this.state.slice128;
        this.state.slice160 = this.state.slice128 & ~this.state.slice31;
        this.state.slice94 = this.state.slice128 & ~this.state.slice23;
        this.state.slice68 = this.state.slice65 & ~this.state.slice39;
        this.state.slice68 = this.state.slice97 ^ this.state.slice68;
        this.state.slice145 = this.state.slice68 ^ this.state.slice145;
        this.state.slice145 = this.state.slice63 & ~this.state.slice145;
        // (slice39 OR slice61) XOR slice61 is slice39 AND NOT slice61. slice76 and slice68 both
        // keep it ANDed with slice31.
        this.state.slice68 = this.state.slice39 | this.state.slice61;
        this.state.slice68 = this.state.slice61 ^ this.state.slice68;
        this.state.slice76 = this.state.slice68 & this.state.slice31;
        this.state.slice68 = this.state.slice68 & this.state.slice31;
        // slice64 = slice39 OR slice141 is read by slice80 and slice127 before being reused.
        // slice141 (slice55 AND NOT slice31) is then widened the same way and XORed with slice65,
        // giving the term that slice137, slice64 and slice124 share.
        this.state.slice64 = this.state.slice39 | this.state.slice141;
        this.state.slice80 = this.state.slice47 | this.state.slice64;
        this.state.slice80 = this.state.slice71 ^ this.state.slice80;
        this.state.slice152 = this.state.slice80 ^ this.state.slice152;
        this.state.slice127 = this.state.slice64 ^ this.state.slice127;
        this.state.slice127 = this.state.slice63 & ~this.state.slice127;
        this.state.slice141 = this.state.slice39 | this.state.slice141;
        this.state.slice141 = this.state.slice65 ^ this.state.slice141;
        this.state.slice137 = this.state.slice141 ^ this.state.slice137;
        // slice64 is rebuilt from slice142 (slice55 AND NOT slice31) XOR (slice31 AND NOT
        // slice39), masked by NOT slice47, XORed with slice141 and ANDed with slice63.
        this.state.slice64 = this.state.slice31 & ~this.state.slice39;
        this.state.slice64 = this.state.slice142 ^ this.state.slice64;
        this.state.slice64 = this.state.slice64 & ~this.state.slice47;
        this.state.slice64 = this.state.slice141 ^ this.state.slice64;
        this.state.slice64 = this.state.slice63 & this.state.slice64;
        // slice77 is slice31 AND NOT slice55. slice77 AND NOT slice39 is formed here for slice80,
        // again for slice74, and later in place, because slice80 and slice74 are overwritten
        // between the uses.
        this.state.slice80 = this.state.slice77 & ~this.state.slice39;
        this.state.slice80 = this.state.slice55 ^ this.state.slice80;
        this.state.slice74 = this.state.slice80 ^ this.state.slice74;
        this.state.slice145 = this.state.slice74 ^ this.state.slice145;
        this.state.slice74 = this.state.slice77 & ~this.state.slice39;
        // slice71 = slice23 OR (slice31 AND NOT (slice39 OR slice61)). With slice31 = 1 and both
        // slice39 and slice61 = 0, the inner term is 1, so the result is 1 whatever slice23 is.
        this.state.slice71 = this.state.slice39 | this.state.slice61;
        this.state.slice71 = this.state.slice31 & ~this.state.slice71;
        this.state.slice71 = this.state.slice23 | this.state.slice71;
        // slice124 = slice39 OR slice65 is XORed with slice47 AND NOT (slice151 XOR (slice39 OR
        // slice97)), and the sum is added to slice64.
        this.state.slice124 = this.state.slice39 | this.state.slice65;
        this.state.slice56 = this.state.slice39 | this.state.slice97;
        this.state.slice56 = this.state.slice151 ^ this.state.slice56;
        this.state.slice56 = this.state.slice47 & ~this.state.slice56;
        this.state.slice56 = this.state.slice124 ^ this.state.slice56;
        this.state.slice64 = this.state.slice56 ^ this.state.slice64;
        // slice65 (slice31 OR slice55) is XORed with slice39 and ANDed with slice47. slice56 is
        // rebuilt as (slice39 OR slice97) XOR slice97, which equals slice39 AND NOT slice97. The
        // two are XORed and ANDed with slice63.
        this.state.slice65 = this.state.slice65 ^ this.state.slice39;
        this.state.slice65 = this.state.slice65 & this.state.slice47;
        this.state.slice56 = this.state.slice39 | this.state.slice97;
        this.state.slice56 = this.state.slice97 ^ this.state.slice56;
        this.state.slice65 = this.state.slice56 ^ this.state.slice65;
        this.state.slice65 = this.state.slice63 & this.state.slice65;
        // slice124 is reused for slice141 XOR (slice56 AND NOT slice47) and added to slice127.
        // slice77 is then narrowed by NOT slice39, XORed with slice151, and used as the mask for a
        // new slice151 together with slice136.
        this.state.slice124 = this.state.slice56 & ~this.state.slice47;
        this.state.slice124 = this.state.slice141 ^ this.state.slice124;
        this.state.slice127 = this.state.slice124 ^ this.state.slice127;
        this.state.slice77 = this.state.slice77 & ~this.state.slice39;
        this.state.slice77 = this.state.slice151 ^ this.state.slice77;
        this.state.slice151 = this.state.slice47 & ~this.state.slice77;
        this.state.slice151 = this.state.slice136 ^ this.state.slice151;
        this.state.slice136 = this.state.slice39 | this.state.slice55;
        this.state.slice136 = this.state.slice47 & ~this.state.slice136;
        this.state.slice136 = this.state.slice80 ^ this.state.slice136;
        this.state.slice65 = this.state.slice136 ^ this.state.slice65;
        this.state.slice136 = this.state.slice39 | this.state.slice61;
        // slice80 is rebuilt as slice151 XOR (slice63 AND NOT (slice74 XOR (slice47 AND NOT
        // slice39))), with slice74 holding slice77 AND NOT slice39 from above.
        this.state.slice80 = this.state.slice47 & ~this.state.slice39;
        this.state.slice80 = this.state.slice74 ^ this.state.slice80;
        this.state.slice80 = this.state.slice63 & ~this.state.slice80;
        this.state.slice80 = this.state.slice151 ^ this.state.slice80;
        // slice151 = slice61 XOR slice39 is XORed onto slice160 (slice61 AND slice39 AND NOT
        // slice31), and the result is ORed with slice23. For a bit with slice61 = 1 and slice39 =
        // 0, the XOR is 1, so slice160 is 1 there.
        this.state.slice151 = this.state.slice61 ^ this.state.slice39;
        this.state.slice160 = this.state.slice151 ^ this.state.slice160;
        this.state.slice160 = this.state.slice23 | this.state.slice160;
        // slice97 (slice31 AND NOT slice55) XOR slice39 is ANDed with slice47 and XORed with
        // slice56. slice63 AND NOT that value, XORed with slice137, gives the final slice97.
        this.state.slice97 = this.state.slice97 ^ this.state.slice39;
        this.state.slice97 = this.state.slice97 & this.state.slice47;
        this.state.slice97 = this.state.slice56 ^ this.state.slice97;
        this.state.slice97 = this.state.slice63 & ~this.state.slice97;
        this.state.slice97 = this.state.slice137 ^ this.state.slice97;
        // slice137 is rebuilt from slice47 AND NOT (slice142 XOR slice39), XORed with slice77 and
        // ANDed with slice63. slice142 is then reused for slice47 AND NOT (slice31 XOR (slice142
        // AND NOT slice39)), which is added to slice137. Finally slice142 becomes slice23 OR
        // (slice151 XOR (slice31 OR (slice61 AND NOT slice39))).
        this.state.slice137 = this.state.slice142 ^ this.state.slice39;
        this.state.slice137 = this.state.slice47 & ~this.state.slice137;
        this.state.slice137 = this.state.slice77 ^ this.state.slice137;
        this.state.slice137 = this.state.slice63 & this.state.slice137;
        this.state.slice142 = this.state.slice142 & ~this.state.slice39;
        this.state.slice142 = this.state.slice31 ^ this.state.slice142;
        this.state.slice142 = this.state.slice47 & ~this.state.slice142;
        this.state.slice137 = this.state.slice142 ^ this.state.slice137;
        this.state.slice142 = this.state.slice61 & ~this.state.slice39;
        this.state.slice142 = this.state.slice31 | this.state.slice142;
        this.state.slice142 = this.state.slice151 ^ this.state.slice142;
        this.state.slice142 = this.state.slice23 | this.state.slice142;
        // The slice34 group is closed. slice88 absorbs slice89 (slice34 XOR slice2) and flows
        // through slice67 into slice113. slice67 is then rebuilt as slice140 XOR (slice10 AND
        // slice89) and flows through slice138 and slice81 into slice43.
        this.state.slice88 = this.state.slice89 ^ this.state.slice88;
        this.state.slice67 = this.state.slice88 ^ this.state.slice67;
        this.state.slice113 = this.state.slice67 ^ this.state.slice113;
        this.state.slice67 = this.state.slice10 & this.state.slice89;
        this.state.slice67 = this.state.slice140 ^ this.state.slice67;
        this.state.slice138 = this.state.slice67 ^ this.state.slice138;
        this.state.slice81 = this.state.slice138 ^ this.state.slice81;
        this.state.slice43 = this.state.slice81 ^ this.state.slice43;
        // slice43 forms the last large group with slice5, slice51, slice121, slice35 and slice27.
        // (slice5 OR slice51) AND NOT slice43 is stored in slice81 and, with slice159 added, in
        // slice138; slice67 = slice121 AND slice138.
        this.state.slice81 = this.state.slice135 & ~this.state.slice43;
        this.state.slice138 = this.state.slice135 & ~this.state.slice43;
        this.state.slice138 = this.state.slice159 ^ this.state.slice138;
        this.state.slice67 = this.state.slice121 & this.state.slice138;
        // slice140 = slice121 AND slice112 AND NOT slice43, with slice112 being slice51 AND
        // slice5. slice88 = slice35 AND NOT (slice164 XOR (slice129 AND NOT slice43)).
        this.state.slice140 = this.state.slice112 & ~this.state.slice43;
        this.state.slice140 = this.state.slice121 & this.state.slice140;
        this.state.slice88 = this.state.slice129 & ~this.state.slice43;
        this.state.slice88 = this.state.slice164 ^ this.state.slice88;
        this.state.slice88 = this.state.slice35 & ~this.state.slice88;
        // slice43 OR slice5 is formed three times in this group (for slice77, slice135 and
        // slice141), and slice5 AND NOT slice43 five times. Each copy is paired with its own
        // partner: slice51, slice135, slice159, slice118 or slice5 itself.
        this.state.slice77 = this.state.slice43 | this.state.slice5;
        this.state.slice77 = this.state.slice51 ^ this.state.slice77;
        this.state.slice77 = this.state.slice121 & this.state.slice77;
        this.state.slice56 = this.state.slice5 & ~this.state.slice43;
        this.state.slice56 = this.state.slice51 ^ this.state.slice56;
        this.state.slice74 = this.state.slice5 & ~this.state.slice43;
        this.state.slice74 = this.state.slice135 ^ this.state.slice74;
        this.state.slice74 = this.state.slice121 & this.state.slice74;
        this.state.slice124 = this.state.slice5 & ~this.state.slice43;
        this.state.slice124 = this.state.slice159 ^ this.state.slice124;
        this.state.slice74 = this.state.slice124 ^ this.state.slice74;
        this.state.slice74 = this.state.slice35 & ~this.state.slice74;
        // slice124 = slice43 OR slice112 gives slice141 = slice121 AND NOT slice124 now and is
        // read again for slice135 later. slice104 = slice129 XOR slice43 is added to slice140.
        // slice104 is then reused for ((slice5 XOR (slice135 AND NOT slice43)) OR slice121) XOR
        // slice56.
        this.state.slice124 = this.state.slice43 | this.state.slice112;
        this.state.slice141 = this.state.slice121 & ~this.state.slice124;
        this.state.slice104 = this.state.slice129 ^ this.state.slice43;
        this.state.slice140 = this.state.slice104 ^ this.state.slice140;
        this.state.slice104 = this.state.slice135 & ~this.state.slice43;
        this.state.slice104 = this.state.slice5 ^ this.state.slice104;
        this.state.slice104 = this.state.slice104 | this.state.slice121;
        this.state.slice104 = this.state.slice56 ^ this.state.slice104;
        // slice139 = slice104 XOR (slice35 AND NOT (slice81 XOR (slice121 AND (slice118 XOR
        // slice43)))) is held until the slice6 chain, where it is XORed with the slice27-gated
        // slice77.
        this.state.slice139 = this.state.slice118 ^ this.state.slice43;
        this.state.slice139 = this.state.slice121 & this.state.slice139;
        this.state.slice139 = this.state.slice81 ^ this.state.slice139;
        this.state.slice139 = this.state.slice35 & ~this.state.slice139;
        this.state.slice139 = this.state.slice104 ^ this.state.slice139;
        // slice104 = slice138 XOR (slice121 AND (slice43 OR slice118)) is added to slice88.
        // slice104 is then reused for slice121 AND NOT (slice118 XOR (slice5 AND NOT slice43)).
        this.state.slice104 = this.state.slice43 | this.state.slice118;
        this.state.slice104 = this.state.slice121 & this.state.slice104;
        this.state.slice104 = this.state.slice138 ^ this.state.slice104;
        this.state.slice88 = this.state.slice104 ^ this.state.slice88;
        this.state.slice104 = this.state.slice5 & ~this.state.slice43;
        this.state.slice104 = this.state.slice118 ^ this.state.slice104;
        this.state.slice104 = this.state.slice121 & ~this.state.slice104;
        // slice129 (slice5 AND NOT slice51) is narrowed by NOT slice43 and XORed with slice135
        // (slice5 OR slice51). slice135 is then rebuilt as slice27 AND NOT (slice140 XOR (slice35
        // AND (slice124 XOR ((slice112 XOR (slice43 OR slice5)) OR slice121)))).
        this.state.slice129 = this.state.slice129 & ~this.state.slice43;
        this.state.slice129 = this.state.slice135 ^ this.state.slice129;
        this.state.slice135 = this.state.slice43 | this.state.slice5;
        this.state.slice135 = this.state.slice112 ^ this.state.slice135;
        this.state.slice135 = this.state.slice135 | this.state.slice121;
        this.state.slice135 = this.state.slice124 ^ this.state.slice135;
        this.state.slice135 = this.state.slice35 & this.state.slice135;
        this.state.slice135 = this.state.slice140 ^ this.state.slice135;
        this.state.slice135 = this.state.slice27 & ~this.state.slice135;
        // slice159 (slice5 AND NOT slice51) is ORed with slice43, XORed with slice112 and added to
        // slice67. slice159 is then reused for slice164 XOR slice43, which slice140, slice56 and
        // the rebuilt slice159 all read.
        this.state.slice159 = this.state.slice43 | this.state.slice159;
        this.state.slice159 = this.state.slice112 ^ this.state.slice159;
        this.state.slice67 = this.state.slice159 ^ this.state.slice67;
        this.state.slice159 = this.state.slice164 ^ this.state.slice43;
        this.state.slice140 = this.state.slice121 & this.state.slice159;
        this.state.slice140 = this.state.slice56 ^ this.state.slice140;
        // slice56 = slice159 XOR slice121 joins slice74 and slice135, and slice86 is XORed on
        // last. slice159 then becomes slice27 AND NOT (slice164 XOR (slice35 AND (slice129 XOR
        // (slice121 AND NOT slice159)))).
        this.state.slice56 = this.state.slice159 ^ this.state.slice121;
        this.state.slice74 = this.state.slice56 ^ this.state.slice74;
        this.state.slice135 = this.state.slice74 ^ this.state.slice135;
        this.state.slice135 = this.state.slice135 ^ this.state.slice86;
        this.state.slice159 = this.state.slice121 & ~this.state.slice159;
        this.state.slice159 = this.state.slice129 ^ this.state.slice159;
        this.state.slice159 = this.state.slice35 & this.state.slice159;
        this.state.slice159 = this.state.slice164 ^ this.state.slice159;
        this.state.slice159 = this.state.slice27 & ~this.state.slice159;
        // slice5 XOR (slice5 AND NOT slice43) is slice5 AND slice43; slice5 = 1 with slice43 = 0
        // gives 1 XOR 1 = 0. It is XORed with slice104, masked as slice35 AND NOT, XORed with
        // slice67, then XORed with slice159 into slice46.
        this.state.slice164 = this.state.slice5 & ~this.state.slice43;
        this.state.slice164 = this.state.slice5 ^ this.state.slice164;
        this.state.slice104 = this.state.slice164 ^ this.state.slice104;
        this.state.slice104 = this.state.slice35 & ~this.state.slice104;
        this.state.slice104 = this.state.slice67 ^ this.state.slice104;
        this.state.slice159 = this.state.slice104 ^ this.state.slice159;
        this.state.slice46 = this.state.slice159 ^ this.state.slice46;
        // slice77 is built from (slice43 OR slice51) XOR slice112 plus slice121 AND (slice51 XOR
        // (slice43 OR slice5)). It is masked as slice35 AND NOT, XORed with slice140, gated by
        // slice27 and XORed with slice139 before going into slice6.
        this.state.slice159 = this.state.slice43 | this.state.slice51;
        this.state.slice159 = this.state.slice112 ^ this.state.slice159;
        this.state.slice77 = this.state.slice159 ^ this.state.slice77;
        this.state.slice77 = this.state.slice35 & ~this.state.slice77;
        this.state.slice77 = this.state.slice140 ^ this.state.slice77;
        this.state.slice77 = this.state.slice77 & this.state.slice27;
        this.state.slice77 = this.state.slice139 ^ this.state.slice77;
        this.state.slice6 = this.state.slice77 ^ this.state.slice6;
        // (slice43 OR slice5) XOR slice141 is combined with (slice118 AND NOT slice43) AND
        // slice35. The sum is gated by slice27, XORed with slice88 and added into slice20.
        this.state.slice77 = this.state.slice43 | this.state.slice5;
        this.state.slice141 = this.state.slice77 ^ this.state.slice141;
        this.state.slice118 = this.state.slice118 & ~this.state.slice43;
        this.state.slice118 = this.state.slice35 & this.state.slice118;
        this.state.slice118 = this.state.slice141 ^ this.state.slice118;
        this.state.slice118 = this.state.slice27 & this.state.slice118;
        this.state.slice118 = this.state.slice88 ^ this.state.slice118;
        this.state.slice20 = this.state.slice118 ^ this.state.slice20;
        // slice89 (slice34 XOR slice2) is ANDed with slice26 and XORed with slice157 (slice2 AND
        // NOT slice34). The result is added to slice103, ORed with slice105, XORed with slice113
        // and folded into slice45.
        this.state.slice89 = this.state.slice26 & this.state.slice89;
        this.state.slice89 = this.state.slice157 ^ this.state.slice89;
        this.state.slice103 = this.state.slice89 ^ this.state.slice103;
        this.state.slice103 = this.state.slice105 | this.state.slice103;
        this.state.slice103 = this.state.slice113 ^ this.state.slice103;
        this.state.slice45 = this.state.slice103 ^ this.state.slice45;
        // slice45 and slice53 are split against slice29. slice29 XOR (slice53 OR slice45 OR
        // slice29) is (slice53 OR slice45) AND NOT slice29. slice45 XOR (slice53 OR slice45) is
        // slice53 AND NOT slice45, and slice157 gets slice45 AND NOT slice53. With slice45 = 1,
        // slice53 = 0 and slice29 = 0 these give 1, 0 and 1.
        this.state.slice103 = this.state.slice45 | this.state.slice29;
        this.state.slice113 = this.state.slice53 | this.state.slice103;
        this.state.slice113 = this.state.slice29 ^ this.state.slice113;
        this.state.slice89 = this.state.slice53 | this.state.slice45;
        this.state.slice89 = this.state.slice45 ^ this.state.slice89;
        this.state.slice157 = this.state.slice45 & ~this.state.slice53;
    }
}
