/*
 * Holds one list of records per measurement type, 27 lists in all, and serializes them with
 * protostuff by acting as its own Message and Schema. Callers fill the lists through the set and
 * add methods. writeTo walks each non-null list in ascending field-number order and emits every
 * non-null element as a repeated nested object. mergeFrom reads field numbers until it gets 0,
 * appending each decoded element to the list that number selects. The static DEFAULT_INSTANCE is
 * what getSchema and cachedSchema hand out, its schema methods act only on the message passed in,
 * and Java serialization goes through the same schema via GraphIOUtil.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One object plays both roles, message and schema, so the schema methods below take the message to
 * work on as a parameter instead of using this.
 */
public final class Measurements implements Externalizable, Message<Measurements>, Schema<Measurements>{




    /**
     * Hands out the shared DEFAULT_INSTANCE typed as a Schema; since mergeFrom and writeTo touch
     * only their message argument, the lists of that shared instance play no part in encoding or
     * decoding.
     */
    public static Schema<Measurements> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static Measurements getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created during class initialization before __fieldMap further down; the constructor does not
     * use that map, so this order does not matter.
     */
    static final Measurements DEFAULT_INSTANCE = new Measurements();

    /**
     * Every list starts null and is created only by an add method, a setter or mergeFrom; writeTo
     * emits nothing for a null list or an empty one, and a list that wrote nothing comes back null
     * after reading.
     */
    private List<CrMeasurement> cr;
    private List<CtBurdenMeasurement> ctBurden;
    private List<CtKneeMeasurement> ctKnee;
    private List<DeltaMeasurement> delta;
    private List<ExcitationMeasurement> excitation;
    private List<GeneratorMeasurement> generator;
    private List<OltcMeasurement> oltc;
    private List<ShortCircuitImpMeasurement> shortCircuitImp;
    private List<TtrMeasurement> ttr;
    private List<WrmMeasurement> wrm;
    /**
     * deMag (field 13, DeMagMeasurement) and demag further down (field 28, Demag2Measurement) are
     * separate lists whose names differ only in case, so getDeMag and getDemag address different
     * data.
     */
    private List<DeMagMeasurement> deMag;
    private List<MagbalMeasurement> magbal;
    private List<FrslMeasurement> frsl;
    private List<NotesMeasurement> notes;
    private List<LoadLossMeasurement> loadLoss;
    private List<CtWrmMeasurement> ctWrm;
    private List<VtRatioUMeasurement> vtRatioU;
    private List<HelloWorldMeasurement> helloworld;
    /**
     * cb holds CbSession objects rather than a type named after a measurement, and travels as
     * field 22.
     */
    private List<CbSession> cb;
    private List<CtRatioUMeasurement> ctRatioU;
    private List<LineImpMeasurement> lineImp;
    private List<CtRatioIMeasurement> ctRatioI;
    private List<PrimaryInjectionTimingMeasurement> primaryInjectionTiming;
    private List<PrimaryInjectionRampingMeasurement> primaryInjectionRamping;
    private List<Demag2Measurement> demag;
    private List<TdxMcMeasurement> tdxMc;
    private List<VtBurdenMeasurement> vtBurden;

    /**
     * Externalizable requires a public no-argument constructor, because Java deserialization
     * creates the object with it before calling readExternal; newMessage also uses it, leaving
     * every list null.
     */
    public Measurements()
    {
        
    }

    // cr

    public List<CrMeasurement> getCrList()
    {
        // Returns the stored list itself, or null when nothing was set or added; changes made
        // through the returned list change this object directly.
        return cr;
    }

    /**
     * Keeps the caller's reference as is, with no copy, so later changes to that list show up
     * here; passing null removes all entries.
     */
    public void setCrList(List<CrMeasurement> cr)
    {
        this.cr = cr;
    }

    /**
     * Yields null when the list was never created, but on an existing list an index outside 0 to
     * size-1 throws IndexOutOfBoundsException from List.get, for example getCr(0) after setCrList
     * with an empty list.
     */
    public CrMeasurement getCr(int index)
    {
        return cr == null ? null : cr.get(index);
    }

    /**
     * Counts 0 for a null list; null elements added through addCr are counted here even though
     * writeTo later skips them.
     */
    public int getCrCount()
    {
        return cr == null ? 0 : cr.size();
    }

    /**
     * Creates an ArrayList only on first use, so a list installed through setCrList is appended to
     * instead, and adding fails if that installed list does not support add.
     */
    public void addCr(CrMeasurement cr)
    {
        if(this.cr == null)
            this.cr = new ArrayList<CrMeasurement>();
        // Null is accepted and stored; writeTo drops it, so after a round trip getCrCount is one
        // lower for each null that was added.
        this.cr.add(cr);
    }

    // ctBurden

    public List<CtBurdenMeasurement> getCtBurdenList()
    {
        return ctBurden;
    }

    public void setCtBurdenList(List<CtBurdenMeasurement> ctBurden)
    {
        this.ctBurden = ctBurden;
    }

    public CtBurdenMeasurement getCtBurden(int index)
    {
        return ctBurden == null ? null : ctBurden.get(index);
    }

    public int getCtBurdenCount()
    {
        return ctBurden == null ? 0 : ctBurden.size();
    }

    /**
     * Follows the cr pattern: lazy ArrayList, null elements stored here but skipped by writeTo;
     * these entries travel as field 2.
     */
    public void addCtBurden(CtBurdenMeasurement ctBurden)
    {
        if(this.ctBurden == null)
            this.ctBurden = new ArrayList<CtBurdenMeasurement>();
        this.ctBurden.add(ctBurden);
    }

    // ctKnee

    public List<CtKneeMeasurement> getCtKneeList()
    {
        return ctKnee;
    }

    public void setCtKneeList(List<CtKneeMeasurement> ctKnee)
    {
        this.ctKnee = ctKnee;
    }

    public CtKneeMeasurement getCtKnee(int index)
    {
        return ctKnee == null ? null : ctKnee.get(index);
    }

    public int getCtKneeCount()
    {
        return ctKnee == null ? 0 : ctKnee.size();
    }

    /**
     * Entries added here are written as field 3 and read back by case 3 of mergeFrom.
     */
    public void addCtKnee(CtKneeMeasurement ctKnee)
    {
        if(this.ctKnee == null)
            this.ctKnee = new ArrayList<CtKneeMeasurement>();
        this.ctKnee.add(ctKnee);
    }

    // delta

    public List<DeltaMeasurement> getDeltaList()
    {
        return delta;
    }

    public void setDeltaList(List<DeltaMeasurement> delta)
    {
        this.delta = delta;
    }

    public DeltaMeasurement getDelta(int index)
    {
        return delta == null ? null : delta.get(index);
    }

    public int getDeltaCount()
    {
        return delta == null ? 0 : delta.size();
    }

    /**
     * Delta entries use field 4 on the wire; as with every add method, the list is created only
     * when the first entry arrives.
     */
    public void addDelta(DeltaMeasurement delta)
    {
        if(this.delta == null)
            this.delta = new ArrayList<DeltaMeasurement>();
        this.delta.add(delta);
    }

    // excitation

    public List<ExcitationMeasurement> getExcitationList()
    {
        return excitation;
    }

    public void setExcitationList(List<ExcitationMeasurement> excitation)
    {
        this.excitation = excitation;
    }

    public ExcitationMeasurement getExcitation(int index)
    {
        return excitation == null ? null : excitation.get(index);
    }

    public int getExcitationCount()
    {
        return excitation == null ? 0 : excitation.size();
    }

    /**
     * Field 5 carries these entries; an element added here is written only if it is not null.
     */
    public void addExcitation(ExcitationMeasurement excitation)
    {
        if(this.excitation == null)
            this.excitation = new ArrayList<ExcitationMeasurement>();
        this.excitation.add(excitation);
    }

    // generator

    public List<GeneratorMeasurement> getGeneratorList()
    {
        return generator;
    }

    public void setGeneratorList(List<GeneratorMeasurement> generator)
    {
        this.generator = generator;
    }

    public GeneratorMeasurement getGenerator(int index)
    {
        return generator == null ? null : generator.get(index);
    }

    public int getGeneratorCount()
    {
        return generator == null ? 0 : generator.size();
    }

    /**
     * Field 6; a list set to empty through setGeneratorList writes nothing and reads back as null,
     * not as an empty list.
     */
    public void addGenerator(GeneratorMeasurement generator)
    {
        if(this.generator == null)
            this.generator = new ArrayList<GeneratorMeasurement>();
        this.generator.add(generator);
    }

    // oltc

    public List<OltcMeasurement> getOltcList()
    {
        return oltc;
    }

    public void setOltcList(List<OltcMeasurement> oltc)
    {
        this.oltc = oltc;
    }

    public OltcMeasurement getOltc(int index)
    {
        return oltc == null ? null : oltc.get(index);
    }

    public int getOltcCount()
    {
        return oltc == null ? 0 : oltc.size();
    }

    /**
     * Field 7, the last number before the gap at 8.
     */
    public void addOltc(OltcMeasurement oltc)
    {
        if(this.oltc == null)
            this.oltc = new ArrayList<OltcMeasurement>();
        this.oltc.add(oltc);
    }

    // shortCircuitImp

    public List<ShortCircuitImpMeasurement> getShortCircuitImpList()
    {
        return shortCircuitImp;
    }

    public void setShortCircuitImpList(List<ShortCircuitImpMeasurement> shortCircuitImp)
    {
        this.shortCircuitImp = shortCircuitImp;
    }

    public ShortCircuitImpMeasurement getShortCircuitImp(int index)
    {
        return shortCircuitImp == null ? null : shortCircuitImp.get(index);
    }

    public int getShortCircuitImpCount()
    {
        return shortCircuitImp == null ? 0 : shortCircuitImp.size();
    }

    /**
     * Written as field 9; after reading, entries keep the order in which they appeared in the
     * stream.
     */
    public void addShortCircuitImp(ShortCircuitImpMeasurement shortCircuitImp)
    {
        if(this.shortCircuitImp == null)
            this.shortCircuitImp = new ArrayList<ShortCircuitImpMeasurement>();
        this.shortCircuitImp.add(shortCircuitImp);
    }

    // ttr

    public List<TtrMeasurement> getTtrList()
    {
        return ttr;
    }

    public void setTtrList(List<TtrMeasurement> ttr)
    {
        this.ttr = ttr;
    }

    public TtrMeasurement getTtr(int index)
    {
        return ttr == null ? null : ttr.get(index);
    }

    public int getTtrCount()
    {
        return ttr == null ? 0 : ttr.size();
    }

    /**
     * Field 11, following the gap at 10.
     */
    public void addTtr(TtrMeasurement ttr)
    {
        if(this.ttr == null)
            this.ttr = new ArrayList<TtrMeasurement>();
        this.ttr.add(ttr);
    }

    // wrm

    public List<WrmMeasurement> getWrmList()
    {
        return wrm;
    }

    public void setWrmList(List<WrmMeasurement> wrm)
    {
        this.wrm = wrm;
    }

    public WrmMeasurement getWrm(int index)
    {
        return wrm == null ? null : wrm.get(index);
    }

    public int getWrmCount()
    {
        return wrm == null ? 0 : wrm.size();
    }

    /**
     * Entries here go out as field 12 and return through case 12.
     */
    public void addWrm(WrmMeasurement wrm)
    {
        if(this.wrm == null)
            this.wrm = new ArrayList<WrmMeasurement>();
        this.wrm.add(wrm);
    }

    // deMag

    public List<DeMagMeasurement> getDeMagList()
    {
        return deMag;
    }

    public void setDeMagList(List<DeMagMeasurement> deMag)
    {
        this.deMag = deMag;
    }

    public DeMagMeasurement getDeMag(int index)
    {
        return deMag == null ? null : deMag.get(index);
    }

    public int getDeMagCount()
    {
        return deMag == null ? 0 : deMag.size();
    }

    /**
     * Adds to deMag, field 13, typed DeMagMeasurement; addDemag further down targets the separate
     * demag list.
     */
    public void addDeMag(DeMagMeasurement deMag)
    {
        if(this.deMag == null)
            this.deMag = new ArrayList<DeMagMeasurement>();
        this.deMag.add(deMag);
    }

    // magbal

    public List<MagbalMeasurement> getMagbalList()
    {
        return magbal;
    }

    public void setMagbalList(List<MagbalMeasurement> magbal)
    {
        this.magbal = magbal;
    }

    public MagbalMeasurement getMagbal(int index)
    {
        return magbal == null ? null : magbal.get(index);
    }

    public int getMagbalCount()
    {
        return magbal == null ? 0 : magbal.size();
    }

    /**
     * Field 15, following the gap at 14.
     */
    public void addMagbal(MagbalMeasurement magbal)
    {
        if(this.magbal == null)
            this.magbal = new ArrayList<MagbalMeasurement>();
        this.magbal.add(magbal);
    }

    // frsl

    public List<FrslMeasurement> getFrslList()
    {
        return frsl;
    }

    public void setFrslList(List<FrslMeasurement> frsl)
    {
        this.frsl = frsl;
    }

    public FrslMeasurement getFrsl(int index)
    {
        return frsl == null ? null : frsl.get(index);
    }

    public int getFrslCount()
    {
        return frsl == null ? 0 : frsl.size();
    }

    /**
     * Field 16 carries these entries on the wire.
     */
    public void addFrsl(FrslMeasurement frsl)
    {
        if(this.frsl == null)
            this.frsl = new ArrayList<FrslMeasurement>();
        this.frsl.add(frsl);
    }

    // notes

    public List<NotesMeasurement> getNotesList()
    {
        return notes;
    }

    public void setNotesList(List<NotesMeasurement> notes)
    {
        this.notes = notes;
    }

    public NotesMeasurement getNotes(int index)
    {
        return notes == null ? null : notes.get(index);
    }

    public int getNotesCount()
    {
        return notes == null ? 0 : notes.size();
    }

    /**
     * Field 17; each call appends one NotesMeasurement, so three calls give a getNotesCount of 3.
     */
    public void addNotes(NotesMeasurement notes)
    {
        if(this.notes == null)
            this.notes = new ArrayList<NotesMeasurement>();
        this.notes.add(notes);
    }

    // loadLoss

    public List<LoadLossMeasurement> getLoadLossList()
    {
        return loadLoss;
    }

    public void setLoadLossList(List<LoadLossMeasurement> loadLoss)
    {
        this.loadLoss = loadLoss;
    }

    public LoadLossMeasurement getLoadLoss(int index)
    {
        return loadLoss == null ? null : loadLoss.get(index);
    }

    public int getLoadLossCount()
    {
        return loadLoss == null ? 0 : loadLoss.size();
    }

    /**
     * Entries go out as field 18 and come back through case 18 of mergeFrom.
     */
    public void addLoadLoss(LoadLossMeasurement loadLoss)
    {
        if(this.loadLoss == null)
            this.loadLoss = new ArrayList<LoadLossMeasurement>();
        this.loadLoss.add(loadLoss);
    }

    // ctWrm

    public List<CtWrmMeasurement> getCtWrmList()
    {
        return ctWrm;
    }

    public void setCtWrmList(List<CtWrmMeasurement> ctWrm)
    {
        this.ctWrm = ctWrm;
    }

    public CtWrmMeasurement getCtWrm(int index)
    {
        return ctWrm == null ? null : ctWrm.get(index);
    }

    public int getCtWrmCount()
    {
        return ctWrm == null ? 0 : ctWrm.size();
    }

    /**
     * Field 19; ctWrm is a separate list from wrm, field 12, despite the shared suffix.
     */
    public void addCtWrm(CtWrmMeasurement ctWrm)
    {
        if(this.ctWrm == null)
            this.ctWrm = new ArrayList<CtWrmMeasurement>();
        this.ctWrm.add(ctWrm);
    }

    // vtRatioU

    public List<VtRatioUMeasurement> getVtRatioUList()
    {
        return vtRatioU;
    }

    public void setVtRatioUList(List<VtRatioUMeasurement> vtRatioU)
    {
        this.vtRatioU = vtRatioU;
    }

    public VtRatioUMeasurement getVtRatioU(int index)
    {
        return vtRatioU == null ? null : vtRatioU.get(index);
    }

    public int getVtRatioUCount()
    {
        return vtRatioU == null ? 0 : vtRatioU.size();
    }

    /**
     * Written as field 20; getVtRatioU reads them back by position after decoding.
     */
    public void addVtRatioU(VtRatioUMeasurement vtRatioU)
    {
        if(this.vtRatioU == null)
            this.vtRatioU = new ArrayList<VtRatioUMeasurement>();
        this.vtRatioU.add(vtRatioU);
    }

    // helloworld

    public List<HelloWorldMeasurement> getHelloworldList()
    {
        return helloworld;
    }

    public void setHelloworldList(List<HelloWorldMeasurement> helloworld)
    {
        this.helloworld = helloworld;
    }

    public HelloWorldMeasurement getHelloworld(int index)
    {
        return helloworld == null ? null : helloworld.get(index);
    }

    public int getHelloworldCount()
    {
        return helloworld == null ? 0 : helloworld.size();
    }

    /**
     * Field 21; the name string in getFieldName and __fieldMap is helloworld, all lower case,
     * matching this list's name.
     */
    public void addHelloworld(HelloWorldMeasurement helloworld)
    {
        if(this.helloworld == null)
            this.helloworld = new ArrayList<HelloWorldMeasurement>();
        this.helloworld.add(helloworld);
    }

    // cb

    public List<CbSession> getCbList()
    {
        return cb;
    }

    public void setCbList(List<CbSession> cb)
    {
        this.cb = cb;
    }

    public CbSession getCb(int index)
    {
        return cb == null ? null : cb.get(index);
    }

    public int getCbCount()
    {
        return cb == null ? 0 : cb.size();
    }

    /**
     * Adds a CbSession, carried as field 22 and decoded with CbSession's own schema.
     */
    public void addCb(CbSession cb)
    {
        if(this.cb == null)
            this.cb = new ArrayList<CbSession>();
        this.cb.add(cb);
    }

    // ctRatioU

    public List<CtRatioUMeasurement> getCtRatioUList()
    {
        return ctRatioU;
    }

    public void setCtRatioUList(List<CtRatioUMeasurement> ctRatioU)
    {
        this.ctRatioU = ctRatioU;
    }

    public CtRatioUMeasurement getCtRatioU(int index)
    {
        return ctRatioU == null ? null : ctRatioU.get(index);
    }

    public int getCtRatioUCount()
    {
        return ctRatioU == null ? 0 : ctRatioU.size();
    }

    /**
     * Field 23; separate from ctRatioI, field 25, which holds CtRatioIMeasurement entries.
     */
    public void addCtRatioU(CtRatioUMeasurement ctRatioU)
    {
        if(this.ctRatioU == null)
            this.ctRatioU = new ArrayList<CtRatioUMeasurement>();
        this.ctRatioU.add(ctRatioU);
    }

    // lineImp

    public List<LineImpMeasurement> getLineImpList()
    {
        return lineImp;
    }

    public void setLineImpList(List<LineImpMeasurement> lineImp)
    {
        this.lineImp = lineImp;
    }

    public LineImpMeasurement getLineImp(int index)
    {
        return lineImp == null ? null : lineImp.get(index);
    }

    public int getLineImpCount()
    {
        return lineImp == null ? 0 : lineImp.size();
    }

    /**
     * Field 24 carries lineImp entries.
     */
    public void addLineImp(LineImpMeasurement lineImp)
    {
        if(this.lineImp == null)
            this.lineImp = new ArrayList<LineImpMeasurement>();
        this.lineImp.add(lineImp);
    }

    // ctRatioI

    public List<CtRatioIMeasurement> getCtRatioIList()
    {
        return ctRatioI;
    }

    public void setCtRatioIList(List<CtRatioIMeasurement> ctRatioI)
    {
        this.ctRatioI = ctRatioI;
    }

    public CtRatioIMeasurement getCtRatioI(int index)
    {
        return ctRatioI == null ? null : ctRatioI.get(index);
    }

    public int getCtRatioICount()
    {
        return ctRatioI == null ? 0 : ctRatioI.size();
    }

    /**
     * Field 25, decoded with CtRatioIMeasurement's schema.
     */
    public void addCtRatioI(CtRatioIMeasurement ctRatioI)
    {
        if(this.ctRatioI == null)
            this.ctRatioI = new ArrayList<CtRatioIMeasurement>();
        this.ctRatioI.add(ctRatioI);
    }

    // primaryInjectionTiming

    public List<PrimaryInjectionTimingMeasurement> getPrimaryInjectionTimingList()
    {
        return primaryInjectionTiming;
    }

    public void setPrimaryInjectionTimingList(List<PrimaryInjectionTimingMeasurement> primaryInjectionTiming)
    {
        this.primaryInjectionTiming = primaryInjectionTiming;
    }

    public PrimaryInjectionTimingMeasurement getPrimaryInjectionTiming(int index)
    {
        return primaryInjectionTiming == null ? null : primaryInjectionTiming.get(index);
    }

    public int getPrimaryInjectionTimingCount()
    {
        return primaryInjectionTiming == null ? 0 : primaryInjectionTiming.size();
    }

    /**
     * Field 26; the name string primaryInjectionTiming in __fieldMap must match exactly for
     * getFieldNumber to find it.
     */
    public void addPrimaryInjectionTiming(PrimaryInjectionTimingMeasurement primaryInjectionTiming)
    {
        if(this.primaryInjectionTiming == null)
            this.primaryInjectionTiming = new ArrayList<PrimaryInjectionTimingMeasurement>();
        this.primaryInjectionTiming.add(primaryInjectionTiming);
    }

    // primaryInjectionRamping

    public List<PrimaryInjectionRampingMeasurement> getPrimaryInjectionRampingList()
    {
        return primaryInjectionRamping;
    }

    public void setPrimaryInjectionRampingList(List<PrimaryInjectionRampingMeasurement> primaryInjectionRamping)
    {
        this.primaryInjectionRamping = primaryInjectionRamping;
    }

    public PrimaryInjectionRampingMeasurement getPrimaryInjectionRamping(int index)
    {
        return primaryInjectionRamping == null ? null : primaryInjectionRamping.get(index);
    }

    public int getPrimaryInjectionRampingCount()
    {
        return primaryInjectionRamping == null ? 0 : primaryInjectionRamping.size();
    }

    /**
     * Field 27 carries these entries.
     */
    public void addPrimaryInjectionRamping(PrimaryInjectionRampingMeasurement primaryInjectionRamping)
    {
        if(this.primaryInjectionRamping == null)
            this.primaryInjectionRamping = new ArrayList<PrimaryInjectionRampingMeasurement>();
        this.primaryInjectionRamping.add(primaryInjectionRamping);
    }

    // demag

    public List<Demag2Measurement> getDemagList()
    {
        return demag;
    }

    public void setDemagList(List<Demag2Measurement> demag)
    {
        this.demag = demag;
    }

    public Demag2Measurement getDemag(int index)
    {
        return demag == null ? null : demag.get(index);
    }

    public int getDemagCount()
    {
        return demag == null ? 0 : demag.size();
    }

    /**
     * Adds a Demag2Measurement to demag, field 28, not to deMag.
     */
    public void addDemag(Demag2Measurement demag)
    {
        if(this.demag == null)
            this.demag = new ArrayList<Demag2Measurement>();
        this.demag.add(demag);
    }

    // tdxMc

    public List<TdxMcMeasurement> getTdxMcList()
    {
        return tdxMc;
    }

    public void setTdxMcList(List<TdxMcMeasurement> tdxMc)
    {
        this.tdxMc = tdxMc;
    }

    public TdxMcMeasurement getTdxMc(int index)
    {
        return tdxMc == null ? null : tdxMc.get(index);
    }

    public int getTdxMcCount()
    {
        return tdxMc == null ? 0 : tdxMc.size();
    }

    /**
     * Field 29 carries tdxMc entries.
     */
    public void addTdxMc(TdxMcMeasurement tdxMc)
    {
        if(this.tdxMc == null)
            this.tdxMc = new ArrayList<TdxMcMeasurement>();
        this.tdxMc.add(tdxMc);
    }

    // vtBurden

    public List<VtBurdenMeasurement> getVtBurdenList()
    {
        return vtBurden;
    }

    public void setVtBurdenList(List<VtBurdenMeasurement> vtBurden)
    {
        this.vtBurden = vtBurden;
    }

    public VtBurdenMeasurement getVtBurden(int index)
    {
        return vtBurden == null ? null : vtBurden.get(index);
    }

    public int getVtBurdenCount()
    {
        return vtBurden == null ? 0 : vtBurden.size();
    }

    /**
     * Field 30, the highest number in use, written by the final block of writeTo.
     */
    public void addVtBurden(VtBurdenMeasurement vtBurden)
    {
        if(this.vtBurden == null)
            this.vtBurden = new ArrayList<VtBurdenMeasurement>();
        this.vtBurden.add(vtBurden);
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited, graph-encoded message from the stream into this object
        // through mergeFrom; because mergeFrom appends, entries already present stay and the
        // decoded ones follow them.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this object with a length prefix in protostuff's graph format using writeTo, so
        // the reading side must also use GraphIOUtil, as readExternal does, for the bytes to line
        // up.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    @Override
    public Schema<Measurements> cachedSchema()
    {
        // Returns the shared DEFAULT_INSTANCE rather than this, so every Measurements uses one
        // schema object.
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public Measurements newMessage()
    {
        // Gives protostuff a fresh instance with all lists null when it has to build a
        // Measurements itself, the same way mergeFrom passes null to mergeObject for the nested
        // types.
        return new Measurements();
    }

    @Override
    public Class<Measurements> typeClass()
    {
        return Measurements.class;
    }

    @Override
    public String messageName()
    {
        // Yields the simple name Measurements.
        return Measurements.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        // Yields the package-qualified name calrenix.tbx.shared.file.server.Measurements.
        return Measurements.class.getName();
    }

    @Override
    public boolean isInitialized(Measurements message)
    {
        // No field is required, so any instance, including one with every list null, counts as
        // complete and can be written.
        return true;
    }

    @Override
    public void mergeFrom(Input input, Measurements message) throws IOException
    {
        // Reads field numbers one at a time; each nested element is decoded fully by mergeObject
        // before the next number is read, so fields may arrive in any order and the same number
        // may repeat.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                // Zero from readFieldNumber marks the end of this message and is the only way out
                // of the loop.
                case 0:
                    return;
                // Each case creates its list on first sight and then appends, so three field-1
                // entries yield a cr list of size 3 even if cr was null before.
                case 1:
                    if(message.cr == null)
                        message.cr = new ArrayList<CrMeasurement>();
                    // Passing null makes protostuff build a new element from that type's schema
                    // instead of merging into an existing one, so each occurrence becomes its own
                    // list entry.
                    message.cr.add(input.mergeObject(null, CrMeasurement.getSchema()));
                    break;
                case 2:
                    if(message.ctBurden == null)
                        message.ctBurden = new ArrayList<CtBurdenMeasurement>();
                    message.ctBurden.add(input.mergeObject(null, CtBurdenMeasurement.getSchema()));
                    break;
                case 3:
                    if(message.ctKnee == null)
                        message.ctKnee = new ArrayList<CtKneeMeasurement>();
                    message.ctKnee.add(input.mergeObject(null, CtKneeMeasurement.getSchema()));
                    break;
                case 4:
                    if(message.delta == null)
                        message.delta = new ArrayList<DeltaMeasurement>();
                    message.delta.add(input.mergeObject(null, DeltaMeasurement.getSchema()));
                    break;
                case 5:
                    if(message.excitation == null)
                        message.excitation = new ArrayList<ExcitationMeasurement>();
                    message.excitation.add(input.mergeObject(null, ExcitationMeasurement.getSchema()));
                    break;
                case 6:
                    if(message.generator == null)
                        message.generator = new ArrayList<GeneratorMeasurement>();
                    message.generator.add(input.mergeObject(null, GeneratorMeasurement.getSchema()));
                    break;
                case 7:
                    if(message.oltc == null)
                        message.oltc = new ArrayList<OltcMeasurement>();
                    message.oltc.add(input.mergeObject(null, OltcMeasurement.getSchema()));
                    break;
                // No case exists for 8, so such a field falls to the default branch; the same
                // holds for 10 and 14.
                case 9:
                    if(message.shortCircuitImp == null)
                        message.shortCircuitImp = new ArrayList<ShortCircuitImpMeasurement>();
                    message.shortCircuitImp.add(input.mergeObject(null, ShortCircuitImpMeasurement.getSchema()));
                    break;
                case 11:
                    if(message.ttr == null)
                        message.ttr = new ArrayList<TtrMeasurement>();
                    message.ttr.add(input.mergeObject(null, TtrMeasurement.getSchema()));
                    break;
                case 12:
                    if(message.wrm == null)
                        message.wrm = new ArrayList<WrmMeasurement>();
                    message.wrm.add(input.mergeObject(null, WrmMeasurement.getSchema()));
                    break;
                case 13:
                    if(message.deMag == null)
                        message.deMag = new ArrayList<DeMagMeasurement>();
                    message.deMag.add(input.mergeObject(null, DeMagMeasurement.getSchema()));
                    break;
                case 15:
                    if(message.magbal == null)
                        message.magbal = new ArrayList<MagbalMeasurement>();
                    message.magbal.add(input.mergeObject(null, MagbalMeasurement.getSchema()));
                    break;
                case 16:
                    if(message.frsl == null)
                        message.frsl = new ArrayList<FrslMeasurement>();
                    message.frsl.add(input.mergeObject(null, FrslMeasurement.getSchema()));
                    break;
                case 17:
                    if(message.notes == null)
                        message.notes = new ArrayList<NotesMeasurement>();
                    message.notes.add(input.mergeObject(null, NotesMeasurement.getSchema()));
                    break;
                case 18:
                    if(message.loadLoss == null)
                        message.loadLoss = new ArrayList<LoadLossMeasurement>();
                    message.loadLoss.add(input.mergeObject(null, LoadLossMeasurement.getSchema()));
                    break;
                case 19:
                    if(message.ctWrm == null)
                        message.ctWrm = new ArrayList<CtWrmMeasurement>();
                    message.ctWrm.add(input.mergeObject(null, CtWrmMeasurement.getSchema()));
                    break;
                case 20:
                    if(message.vtRatioU == null)
                        message.vtRatioU = new ArrayList<VtRatioUMeasurement>();
                    message.vtRatioU.add(input.mergeObject(null, VtRatioUMeasurement.getSchema()));
                    break;
                case 21:
                    if(message.helloworld == null)
                        message.helloworld = new ArrayList<HelloWorldMeasurement>();
                    message.helloworld.add(input.mergeObject(null, HelloWorldMeasurement.getSchema()));
                    break;
                // Field 22 decodes CbSession, the one list whose element type is not named after a
                // measurement.
                case 22:
                    if(message.cb == null)
                        message.cb = new ArrayList<CbSession>();
                    message.cb.add(input.mergeObject(null, CbSession.getSchema()));
                    break;
                case 23:
                    if(message.ctRatioU == null)
                        message.ctRatioU = new ArrayList<CtRatioUMeasurement>();
                    message.ctRatioU.add(input.mergeObject(null, CtRatioUMeasurement.getSchema()));
                    break;
                case 24:
                    if(message.lineImp == null)
                        message.lineImp = new ArrayList<LineImpMeasurement>();
                    message.lineImp.add(input.mergeObject(null, LineImpMeasurement.getSchema()));
                    break;
                case 25:
                    if(message.ctRatioI == null)
                        message.ctRatioI = new ArrayList<CtRatioIMeasurement>();
                    message.ctRatioI.add(input.mergeObject(null, CtRatioIMeasurement.getSchema()));
                    break;
                case 26:
                    if(message.primaryInjectionTiming == null)
                        message.primaryInjectionTiming = new ArrayList<PrimaryInjectionTimingMeasurement>();
                    message.primaryInjectionTiming.add(input.mergeObject(null, PrimaryInjectionTimingMeasurement.getSchema()));
                    break;
                case 27:
                    if(message.primaryInjectionRamping == null)
                        message.primaryInjectionRamping = new ArrayList<PrimaryInjectionRampingMeasurement>();
                    message.primaryInjectionRamping.add(input.mergeObject(null, PrimaryInjectionRampingMeasurement.getSchema()));
                    break;
                // Case 28 fills demag with Demag2Measurement, separate from case 13, which fills
                // deMag.
                case 28:
                    if(message.demag == null)
                        message.demag = new ArrayList<Demag2Measurement>();
                    message.demag.add(input.mergeObject(null, Demag2Measurement.getSchema()));
                    break;
                case 29:
                    if(message.tdxMc == null)
                        message.tdxMc = new ArrayList<TdxMcMeasurement>();
                    message.tdxMc.add(input.mergeObject(null, TdxMcMeasurement.getSchema()));
                    break;
                // Highest number read here; getFieldName and __fieldMap also stop at 30.
                case 30:
                    if(message.vtBurden == null)
                        message.vtBurden = new ArrayList<VtBurdenMeasurement>();
                    message.vtBurden.add(input.mergeObject(null, VtBurdenMeasurement.getSchema()));
                    break;
                // Numbers without a case, such as 8, 10, 14 or anything above 30, go to
                // handleUnknownField with this schema, and the loop continues with the next
                // number.
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, Measurements message) throws IOException
    {
        // Blocks run in ascending field number, 1 through 30; a null list and an empty list both
        // write nothing.
        if(message.cr != null)
        {
            for(CrMeasurement cr : message.cr)
            {
                // Null elements are skipped without any marker, so a list of a, null, b reads back
                // as a, b; the final true marks the field as repeated, letting the same number
                // appear once per element.
                if(cr != null)
                    output.writeObject(1, cr, CrMeasurement.getSchema(), true);
            }
        }

        if(message.ctBurden != null)
        {
            for(CtBurdenMeasurement ctBurden : message.ctBurden)
            {
                if(ctBurden != null)
                    output.writeObject(2, ctBurden, CtBurdenMeasurement.getSchema(), true);
            }
        }

        if(message.ctKnee != null)
        {
            for(CtKneeMeasurement ctKnee : message.ctKnee)
            {
                if(ctKnee != null)
                    output.writeObject(3, ctKnee, CtKneeMeasurement.getSchema(), true);
            }
        }

        if(message.delta != null)
        {
            for(DeltaMeasurement delta : message.delta)
            {
                if(delta != null)
                    output.writeObject(4, delta, DeltaMeasurement.getSchema(), true);
            }
        }

        if(message.excitation != null)
        {
            for(ExcitationMeasurement excitation : message.excitation)
            {
                if(excitation != null)
                    output.writeObject(5, excitation, ExcitationMeasurement.getSchema(), true);
            }
        }

        if(message.generator != null)
        {
            for(GeneratorMeasurement generator : message.generator)
            {
                if(generator != null)
                    output.writeObject(6, generator, GeneratorMeasurement.getSchema(), true);
            }
        }

        if(message.oltc != null)
        {
            for(OltcMeasurement oltc : message.oltc)
            {
                if(oltc != null)
                    output.writeObject(7, oltc, OltcMeasurement.getSchema(), true);
            }
        }

        // Field 9 follows 7 directly, as in mergeFrom; the number here and the case label there
        // must stay equal, or entries land in the wrong list or are handled as unknown.
        if(message.shortCircuitImp != null)
        {
            for(ShortCircuitImpMeasurement shortCircuitImp : message.shortCircuitImp)
            {
                if(shortCircuitImp != null)
                    output.writeObject(9, shortCircuitImp, ShortCircuitImpMeasurement.getSchema(), true);
            }
        }

        if(message.ttr != null)
        {
            for(TtrMeasurement ttr : message.ttr)
            {
                if(ttr != null)
                    output.writeObject(11, ttr, TtrMeasurement.getSchema(), true);
            }
        }

        if(message.wrm != null)
        {
            for(WrmMeasurement wrm : message.wrm)
            {
                if(wrm != null)
                    output.writeObject(12, wrm, WrmMeasurement.getSchema(), true);
            }
        }

        if(message.deMag != null)
        {
            for(DeMagMeasurement deMag : message.deMag)
            {
                if(deMag != null)
                    output.writeObject(13, deMag, DeMagMeasurement.getSchema(), true);
            }
        }

        if(message.magbal != null)
        {
            for(MagbalMeasurement magbal : message.magbal)
            {
                if(magbal != null)
                    output.writeObject(15, magbal, MagbalMeasurement.getSchema(), true);
            }
        }

        if(message.frsl != null)
        {
            for(FrslMeasurement frsl : message.frsl)
            {
                if(frsl != null)
                    output.writeObject(16, frsl, FrslMeasurement.getSchema(), true);
            }
        }

        if(message.notes != null)
        {
            for(NotesMeasurement notes : message.notes)
            {
                if(notes != null)
                    output.writeObject(17, notes, NotesMeasurement.getSchema(), true);
            }
        }

        if(message.loadLoss != null)
        {
            for(LoadLossMeasurement loadLoss : message.loadLoss)
            {
                if(loadLoss != null)
                    output.writeObject(18, loadLoss, LoadLossMeasurement.getSchema(), true);
            }
        }

        if(message.ctWrm != null)
        {
            for(CtWrmMeasurement ctWrm : message.ctWrm)
            {
                if(ctWrm != null)
                    output.writeObject(19, ctWrm, CtWrmMeasurement.getSchema(), true);
            }
        }

        if(message.vtRatioU != null)
        {
            for(VtRatioUMeasurement vtRatioU : message.vtRatioU)
            {
                if(vtRatioU != null)
                    output.writeObject(20, vtRatioU, VtRatioUMeasurement.getSchema(), true);
            }
        }

        if(message.helloworld != null)
        {
            for(HelloWorldMeasurement helloworld : message.helloworld)
            {
                if(helloworld != null)
                    output.writeObject(21, helloworld, HelloWorldMeasurement.getSchema(), true);
            }
        }

        // CbSession entries go out as field 22 with CbSession's own schema.
        if(message.cb != null)
        {
            for(CbSession cb : message.cb)
            {
                if(cb != null)
                    output.writeObject(22, cb, CbSession.getSchema(), true);
            }
        }

        if(message.ctRatioU != null)
        {
            for(CtRatioUMeasurement ctRatioU : message.ctRatioU)
            {
                if(ctRatioU != null)
                    output.writeObject(23, ctRatioU, CtRatioUMeasurement.getSchema(), true);
            }
        }

        if(message.lineImp != null)
        {
            for(LineImpMeasurement lineImp : message.lineImp)
            {
                if(lineImp != null)
                    output.writeObject(24, lineImp, LineImpMeasurement.getSchema(), true);
            }
        }

        if(message.ctRatioI != null)
        {
            for(CtRatioIMeasurement ctRatioI : message.ctRatioI)
            {
                if(ctRatioI != null)
                    output.writeObject(25, ctRatioI, CtRatioIMeasurement.getSchema(), true);
            }
        }

        if(message.primaryInjectionTiming != null)
        {
            for(PrimaryInjectionTimingMeasurement primaryInjectionTiming : message.primaryInjectionTiming)
            {
                if(primaryInjectionTiming != null)
                    output.writeObject(26, primaryInjectionTiming, PrimaryInjectionTimingMeasurement.getSchema(), true);
            }
        }

        if(message.primaryInjectionRamping != null)
        {
            for(PrimaryInjectionRampingMeasurement primaryInjectionRamping : message.primaryInjectionRamping)
            {
                if(primaryInjectionRamping != null)
                    output.writeObject(27, primaryInjectionRamping, PrimaryInjectionRampingMeasurement.getSchema(), true);
            }
        }

        // demag writes under 28 while deMag above writes under 13, each with its own element
        // schema.
        if(message.demag != null)
        {
            for(Demag2Measurement demag : message.demag)
            {
                if(demag != null)
                    output.writeObject(28, demag, Demag2Measurement.getSchema(), true);
            }
        }

        if(message.tdxMc != null)
        {
            for(TdxMcMeasurement tdxMc : message.tdxMc)
            {
                if(tdxMc != null)
                    output.writeObject(29, tdxMc, TdxMcMeasurement.getSchema(), true);
            }
        }

        // Last block; a new list field needs its own block here plus a matching mergeFrom case,
        // getFieldName case and __fieldMap entry.
        if(message.vtBurden != null)
        {
            for(VtBurdenMeasurement vtBurden : message.vtBurden)
            {
                if(vtBurden != null)
                    output.writeObject(30, vtBurden, VtBurdenMeasurement.getSchema(), true);
            }
        }
    }

    /**
     * Maps a number to the name used in __fieldMap; unlisted numbers, including 0, 8, 10 and 14,
     * give null.
     */
    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "cr";
            case 2: return "ctBurden";
            case 3: return "ctKnee";
            case 4: return "delta";
            case 5: return "excitation";
            case 6: return "generator";
            case 7: return "oltc";
            case 9: return "shortCircuitImp";
            case 11: return "ttr";
            case 12: return "wrm";
            case 13: return "deMag";
            case 15: return "magbal";
            case 16: return "frsl";
            case 17: return "notes";
            case 18: return "loadLoss";
            case 19: return "ctWrm";
            case 20: return "vtRatioU";
            case 21: return "helloworld";
            case 22: return "cb";
            case 23: return "ctRatioU";
            case 24: return "lineImp";
            case 25: return "ctRatioI";
            case 26: return "primaryInjectionTiming";
            case 27: return "primaryInjectionRamping";
            case 28: return "demag";
            case 29: return "tdxMc";
            case 30: return "vtBurden";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        // Looks the name up in __fieldMap; an unknown name or null returns 0, the same value
        // mergeFrom treats as end of message.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once in the static block below and only read afterwards; keys are case-sensitive, so
     * deMag gives 13 and demag gives 28.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    /**
     * Entries must mirror getFieldName exactly, for example cr to 1 and vtBurden to 30, so that
     * getFieldNumber of getFieldName(n) returns n for every number in use.
     */
    static
    {
        __fieldMap.put("cr", 1);
        __fieldMap.put("ctBurden", 2);
        __fieldMap.put("ctKnee", 3);
        __fieldMap.put("delta", 4);
        __fieldMap.put("excitation", 5);
        __fieldMap.put("generator", 6);
        __fieldMap.put("oltc", 7);
        __fieldMap.put("shortCircuitImp", 9);
        __fieldMap.put("ttr", 11);
        __fieldMap.put("wrm", 12);
        __fieldMap.put("deMag", 13);
        __fieldMap.put("magbal", 15);
        __fieldMap.put("frsl", 16);
        __fieldMap.put("notes", 17);
        __fieldMap.put("loadLoss", 18);
        __fieldMap.put("ctWrm", 19);
        __fieldMap.put("vtRatioU", 20);
        __fieldMap.put("helloworld", 21);
        __fieldMap.put("cb", 22);
        __fieldMap.put("ctRatioU", 23);
        __fieldMap.put("lineImp", 24);
        __fieldMap.put("ctRatioI", 25);
        __fieldMap.put("primaryInjectionTiming", 26);
        __fieldMap.put("primaryInjectionRamping", 27);
        __fieldMap.put("demag", 28);
        __fieldMap.put("tdxMc", 29);
        __fieldMap.put("vtBurden", 30);
    }

}
